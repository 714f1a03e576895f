package com.yy.only.activity;

import com.yy.only.account.AccountManager;
import com.yy.only.dialog.StringResultCallback;
import com.yy.only.tokyoghoul6.R;

/**
 * Stores the chosen sex and pushes it to the account together with the current name.
 */
final class ProfileGenderSelectCallback
implements StringResultCallback {
	final ProfileTextEditClickListener parent;
	
	ProfileGenderSelectCallback(ProfileTextEditClickListener paramProfileTextEditClickListener) {
		this.parent = paramProfileTextEditClickListener;
	}

	@Override
	public final void onResult(String paramString) {
		this.parent.textView.setText(paramString);
		// 1 = male, 2 = female
		this.parent.activity.profile.setSex(paramString.equals(this.parent.activity.getString(R.string.sex_man)) ? 1 : 2);
		AccountManager.getInstance().updateUserInfo(this.parent.activity.profile.getNickName(), this.parent.activity.profile.getSex(), null);
	}
}
