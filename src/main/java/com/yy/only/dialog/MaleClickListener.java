/*
 * Handles a tap on the male row. It marks the male icon selected and the female icon default,
 * reports the sex_man string to the result callback, stores it in the dialog's sex field, and
 * dismisses the dialog.
 */
package com.yy.only.dialog;

import android.view.View;
import android.widget.ImageView;

import com.yy.only.tokyoghoul6.R;

final class MaleClickListener
	implements android.view.View.OnClickListener
{

	final ProfileEditDialog dialog;
	final ImageView maleIcon;
	final ImageView femaleIcon;

	MaleClickListener(ProfileEditDialog profileeditdialog, ImageView imageview, ImageView imageview1)
	{
		dialog = profileeditdialog;
		maleIcon = imageview;
		femaleIcon = imageview1;
	}

	@Override
	public final void onClick(View view)
	{
		maleIcon.setImageDrawable(dialog.getContext().getResources().getDrawable(
				R.drawable.icon_choice_select));
		femaleIcon.setImageDrawable(dialog.getContext().getResources().getDrawable(
				R.drawable.icon_choice_default));
		// The callback must be read before dismiss(), which clears resultCallback.
		dialog.resultCallback
				.onResult(dialog.getContext().getString(R.string.sex_man));
		dialog.sex = dialog.getContext().getString(R.string.sex_man);
		dialog.dismiss();
	}
}
