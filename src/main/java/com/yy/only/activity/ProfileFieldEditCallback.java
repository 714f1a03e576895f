package com.yy.only.activity;

import com.yy.only.account.AccountManager;
import com.yy.only.dialog.StringResultCallback;

final class ProfileFieldEditCallback
implements StringResultCallback {
	final ProfileFieldEditClickListener parent;
	
	ProfileFieldEditCallback(ProfileFieldEditClickListener paramProfileFieldEditClickListener) {
		this.parent = paramProfileFieldEditClickListener;
	}

	@Override
	public final void onResult(String paramString) {
		this.parent.nameView.setText(paramString);
		this.parent.activity.profile.setNickName(paramString);
		// The account update takes both fields, so the current sex is read back from the profile
		// and sent unchanged.
		AccountManager.getInstance().updateUserInfo(this.parent.activity.profile.getNickName(), this.parent.activity.profile.getSex(), null);
	}
}
