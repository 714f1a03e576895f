/*
 * Closes the name-editing dialog on tap. Any text typed into the field is discarded and no
 * callback runs.
 */
package com.yy.only.dialog;

import android.view.View;

final class NameCancelClickListener
	implements android.view.View.OnClickListener
{

	final ProfileEditDialog dialog;

	NameCancelClickListener(ProfileEditDialog profileeditdialog)
	{
		dialog = profileeditdialog;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
