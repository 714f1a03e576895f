/*
 * Finishes MaskActivity on click, without setting a result before finishing.
 */
package com.yy.only.activity;

import android.view.View;

final class MaskCancelClickListener implements View.OnClickListener {
	final MaskActivity activity;
	
	MaskCancelClickListener(MaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
