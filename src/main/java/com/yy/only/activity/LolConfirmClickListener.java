/*
 * Hands the choice to LolPlayerChooseActivity.confirmSelection; all selection logic lives in the
 * activity.
 */
package com.yy.only.activity;

import android.view.View;

final class LolConfirmClickListener implements View.OnClickListener {
	final LolPlayerChooseActivity activity;
	
	LolConfirmClickListener(LolPlayerChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.confirmSelection();
	}
	
}
