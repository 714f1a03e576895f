/*
 * Handles a tap on the album option by reporting choice 2 to the dialog's photo callback and then
 * closing the dialog.
 */
package com.yy.only.dialog;

import android.view.View;

final class AlbumClickListener
	implements android.view.View.OnClickListener
{

	final ProfileEditDialog dialog;

	AlbumClickListener(ProfileEditDialog profileeditdialog)
	{
		dialog = profileeditdialog;
	}

	@Override
	public final void onClick(View view)
	{
		// This must run before dismiss(), which sets photoCallback to null.
		dialog.photoCallback.onPhotoChoice(2);
		dialog.dismiss();
	}
}
