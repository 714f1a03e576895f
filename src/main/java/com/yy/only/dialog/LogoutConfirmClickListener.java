/*
 * Confirms logout by calling the dialog's logout callback and then dismissing. The order matters
 * because dismiss() sets logoutCallback to null.
 */
package com.yy.only.dialog;

import android.view.View;

final class LogoutConfirmClickListener
	implements android.view.View.OnClickListener
{

	final ProfileEditDialog dialog;

	LogoutConfirmClickListener(ProfileEditDialog profileeditdialog)
	{
		dialog = profileeditdialog;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.logoutCallback.onLogout();
		dialog.dismiss();
	}
}
