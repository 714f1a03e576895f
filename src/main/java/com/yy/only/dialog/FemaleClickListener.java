/*
 * Handles a tap on the female row. It swaps the two choice icons so female shows as selected,
 * reports the sex_woman string to the result callback, copies the same string into the dialog's
 * sex field, and then dismisses the dialog.
 */
package com.yy.only.dialog;

import android.view.View;
import android.widget.ImageView;

import com.yy.only.tokyoghoul6.R;

final class FemaleClickListener
	implements android.view.View.OnClickListener
{

	final ProfileEditDialog dialog;
	final ImageView maleIcon;
	final ImageView femaleIcon;

	FemaleClickListener(ProfileEditDialog profileeditdialog, ImageView imageview, ImageView imageview1)
	{
		dialog = profileeditdialog;
		maleIcon = imageview;
		femaleIcon = imageview1;
	}

	@Override
	public final void onClick(View view)
	{
		maleIcon.setImageDrawable(dialog.getContext().getResources().getDrawable(
				R.drawable.icon_choice_default));
		femaleIcon.setImageDrawable(dialog.getContext().getResources().getDrawable(
				R.drawable.icon_choice_select));
		// This is called before dismiss(), because dismiss() sets resultCallback to null.
		dialog.resultCallback.onResult(
				dialog.getContext().getString(R.string.sex_woman));
		dialog.sex = dialog.getContext().getString(R.string.sex_woman);
		dialog.dismiss();
	}
}
