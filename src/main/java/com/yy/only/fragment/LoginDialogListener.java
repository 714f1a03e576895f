/*
 * Starts LoginActivity for a result, passing the theme ID and a request to upload that theme after
 * login.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.yy.only.activity.LoginActivity;

final class LoginDialogListener implements DialogInterface.OnClickListener {

	final UploadClickListener parent;

	LoginDialogListener(UploadClickListener listener) {
		parent = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.fragment.getActivity(), LoginActivity.class);
		intent.putExtra("KEY_THEME_ID", parent.themeId);
		intent.putExtra("KEY_SCHEDULE_THEME_ACTION_AFTER_LOGIN", "ACTION_THEME_UPLOAD");
		// The activity starts LoginActivity, so its result arrives in the activity's
		// onActivityResult with request code 8.
		parent.fragment.getActivity().startActivityForResult(intent, 8);
		dialog.dismiss();
	}
}
