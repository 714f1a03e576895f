/*
 * Starts a player search with the EditText's text. The keyword is stored on the activity and the
 * keyboard is hidden before searchPlayers runs.
 */
package com.yy.only.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class SubmitSearchClickListener implements View.OnClickListener {
	final LolPlayerChooseActivity activity;
	final EditText editText;
	
	SubmitSearchClickListener(LolPlayerChooseActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public final void onClick(View v) {
		// Only zero-length text counts as empty; whitespace-only input is still searched.
		if (TextUtils.isEmpty(editText.getText().toString())) {
			editText.setText("");
		} else {
			activity.searchKeyword = editText.getText().toString();
			activity.hidSoftInputMethod(editText);
			activity.searchPlayers();
		}
	}
	
}
