/*
 * Empties the EditText given at construction by setting its text to the empty string when clicked;
 * nothing else happens.
 */
package com.yy.only.activity;

import android.view.View;
import android.widget.EditText;

final class ClearTextClickListener implements View.OnClickListener {
	final LolPlayerChooseActivity activity;
	final EditText editText;

	ClearTextClickListener(LolPlayerChooseActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public final void onClick(View v) {
		editText.setText("");
	}

}
