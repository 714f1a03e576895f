/*
 * Opens the search panel of LolPlayerChooseActivity through showSearchPanel; it keeps no other
 * state.
 */
package com.yy.only.activity;

import android.view.View;

final class LolAddClickListener implements View.OnClickListener {
	final LolPlayerChooseActivity activity;
	
	LolAddClickListener(LolPlayerChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showSearchPanel();
	}
	
}
