/*
 * Handles a tap on the photograph option by reporting choice 1 to the photo callback and then
 * dismissing. The call must come first because dismiss() nulls that callback.
 */
package com.yy.only.dialog;

import android.view.View;

final class PhotographClickListener
	implements android.view.View.OnClickListener
{

	final ProfileEditDialog dialog;

	PhotographClickListener(ProfileEditDialog profileeditdialog)
	{
		dialog = profileeditdialog;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.photoCallback.onPhotoChoice(1);
		dialog.dismiss();
	}
}
