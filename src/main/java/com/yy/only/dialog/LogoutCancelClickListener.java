/*
 * Closes the logout confirmation dialog on tap without calling the logout callback.
 */
package com.yy.only.dialog;

import android.view.View;

final class LogoutCancelClickListener
	implements android.view.View.OnClickListener
{

	final ProfileEditDialog dialog;

	LogoutCancelClickListener(ProfileEditDialog profileeditdialog)
	{
		dialog = profileeditdialog;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
