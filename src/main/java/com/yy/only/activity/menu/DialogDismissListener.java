/*
 * Runs whenever the hollow-text input dialog closes, however it was closed. It hides the soft
 * keyboard and copies both edit fields into the element.
 */
package com.yy.only.activity.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final HollowTextMenuBase owner;
	final EditText below;
	final EditText above;

	DialogDismissListener(HollowTextMenuBase owner, EditText below, EditText above) {
		this.owner = owner;
		this.below = below;
		this.above = above;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		InputMethodManager imm = (InputMethodManager) owner.host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden against both the activity's window and the below field's window.
		// The activity's input mode is then set to always hidden, so it overrides the
		// always-visible mode the dialog turned on.
		imm.hideSoftInputFromWindow(owner.host.getActivity().getWindow().getDecorView().getWindowToken(), 0);
		imm.hideSoftInputFromWindow(below.getWindowToken(), 0);
		owner.host.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// The element receives the text only at this point, so edits typed in the dialog reach it
		// once the dialog is dismissed.
		owner.element.setTextAbove(above.getText().toString());
		owner.element.setTextBelow(below.getText().toString());
	}
}
