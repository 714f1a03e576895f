/*
 * Only hides the search panel of LolPlayerChooseActivity on click; it starts no search itself.
 */
package com.yy.only.activity;

import android.view.View;

final class LolSearchClickListener implements View.OnClickListener {
	final LolPlayerChooseActivity activity;
	
	LolSearchClickListener(LolPlayerChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.hideSearchPanel();
	}
	
}
