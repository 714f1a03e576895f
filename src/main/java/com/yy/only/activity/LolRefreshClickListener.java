/*
 * Clears the earlier search results first, then shows the search panel, always in that order.
 */
package com.yy.only.activity;

import android.view.View;

final class LolRefreshClickListener implements View.OnClickListener {
	final LolPlayerChooseActivity activity;
	
	LolRefreshClickListener(LolPlayerChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.clearSearchResults();
		activity.showSearchPanel();
	}
	
}
