/*
 * Hides the search panel and then the soft keyboard tied to the given EditText; no search is
 * started here.
 */
package com.yy.only.activity;

import android.view.View;
import android.widget.EditText;

final class SearchClickListener implements View.OnClickListener {
	final LolPlayerChooseActivity activity;
	final EditText editText;

	SearchClickListener(LolPlayerChooseActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public final void onClick(View v) {
		activity.hideSearchPanel();
		activity.hidSoftInputMethod(editText);
	}

}
