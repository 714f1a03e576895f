package com.yy.only.activity;

import com.yy.only.dialog.LogoutCallback;

/**
 * Dialog callback that forwards a logout request to the owning profile activity.
 */
final class ProfileAvatarDialogCallback
implements LogoutCallback {
	final ProfileAvatarClickListener parent;
	
	ProfileAvatarDialogCallback(ProfileAvatarClickListener paramProfileAvatarClickListener) {
		this.parent = paramProfileAvatarClickListener;
	}

	@Override
	public final void onLogout() {
		PersonalProfileActivity.logout(this.parent.activity);
	}
}
