/*
 * Negative-button handler for the login-before-upload prompt: it cancels the dialog and starts no
 * login.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnClickListener {

	final UploadClickListener parent;

	LoginCancelListener(UploadClickListener listener) {
		parent = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
