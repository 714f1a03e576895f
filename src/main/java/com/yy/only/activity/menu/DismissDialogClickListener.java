/*
 * Closes the text dialog when its finish button is clicked; the text is saved by the dialog's
 * dismiss listener, not by this class.
 */
package com.yy.only.activity.menu;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	final HollowTextMenuBase owner;
	final Dialog dialog;

	DismissDialogClickListener(HollowTextMenuBase owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
