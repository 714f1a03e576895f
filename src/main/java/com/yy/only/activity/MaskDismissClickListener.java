/*
 * A third MaskActivity listener whose click only calls finish, setting no result.
 */
package com.yy.only.activity;

import android.view.View;

final class MaskDismissClickListener implements View.OnClickListener {
	final MaskActivity activity;
	
	MaskDismissClickListener(MaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
