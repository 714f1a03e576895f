/*
 * Negative-button handler for the delete-theme dialog: it only dismisses the dialog and leaves the
 * theme list untouched.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {

	final DeleteThemeClickListener parent;

	CancelDeleteListener(DeleteThemeClickListener listener) {
		parent = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
