package com.yy.only.activity;

import android.view.View;
import android.widget.TextView;

import com.yy.only.dialog.ProfileEditDialog;

/**
 * Opens the edit dialog pre-filled with the current profile name.
 */
final class ProfileFieldEditClickListener
implements View.OnClickListener {
	final PersonalProfileActivity activity;
	final TextView nameView;
	
	ProfileFieldEditClickListener(PersonalProfileActivity paramPersonalProfileActivity, TextView paramTextView) {
		this.activity = paramPersonalProfileActivity;
		this.nameView = paramTextView;
	}

	@Override
	public final void onClick(View paramView) {
		new ProfileEditDialog(this.activity, this.activity.profile.getNickName(), new ProfileFieldEditCallback(this)).show();
	}
}
