package com.yy.only.activity;

import android.view.View;

import com.yy.only.dialog.ProfileEditDialog;

/**
 * Opens the profile edit dialog when the avatar is tapped; a logout chosen there is routed back to
 * the activity.
 */
final class ProfileAvatarClickListener
implements View.OnClickListener {
	final PersonalProfileActivity activity;
	
	ProfileAvatarClickListener(PersonalProfileActivity paramPersonalProfileActivity) {
		this.activity = paramPersonalProfileActivity;
	}

	@Override
	public final void onClick(View paramView) {
		new ProfileEditDialog(this.activity, new ProfileAvatarDialogCallback(this)).show();
	}
}
