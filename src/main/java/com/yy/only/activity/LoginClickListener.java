/*
 * Binds one provider button to LoginActivity.login, with the account type fixed at construction so
 * one class serves each provider.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.account.AccountType;

/**
 * A provider button of the login screen.
 */
final class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;
	final AccountType type;

	LoginClickListener(LoginActivity activity, AccountType type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void onClick(View v) {
		activity.login(type);
	}
}
