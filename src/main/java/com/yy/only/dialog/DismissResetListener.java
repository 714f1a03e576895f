/*
 * Whenever the dialog is dismissed, this listener drops the dialog's callbacks and stored name and
 * sex by calling clearReferences().
 */
package com.yy.only.dialog;

import android.content.DialogInterface;

final class DismissResetListener
	implements android.content.DialogInterface.OnDismissListener
{

	final ProfileEditDialog dialog;

	DismissResetListener(ProfileEditDialog profileeditdialog)
	{
		dialog = profileeditdialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialoginterface)
	{
		dialog.clearReferences();
	}
}
