/*
 * Same as the cancel listener: the click just finishes MaskActivity, with no result set.
 */
package com.yy.only.activity;

import android.view.View;

final class MaskCloseClickListener implements View.OnClickListener {
	final MaskActivity activity;
	
	MaskCloseClickListener(MaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
