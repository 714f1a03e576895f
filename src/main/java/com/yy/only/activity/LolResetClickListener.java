/*
 * Resets the player chooser in three steps, in this order: search state, player list, then the
 * selection.
 */
package com.yy.only.activity;

import android.view.View;

final class LolResetClickListener implements View.OnClickListener {
	final LolPlayerChooseActivity activity;

	LolResetClickListener(LolPlayerChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.resetSearchState();
		activity.resetPlayerList();
		activity.resetSelection();
	}
	
}
