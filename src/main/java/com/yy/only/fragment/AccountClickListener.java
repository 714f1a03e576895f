/*
 * Handles a tap on MyFragment's account button and picks the screen by the login state at the
 * moment of the tap.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.view.View;

import com.yy.only.account.login.LoginHelper;
import com.yy.only.account.session.AccountSession;
import com.yy.only.activity.PersonalProfileActivity;

/**
 * Opens the signed-in user's profile, or the login screen when nobody is signed in.
 */
final class AccountClickListener implements View.OnClickListener {

	final MyFragment fragment;

	AccountClickListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Checked on every tap, so logging in or out takes effect on the next click.
		if (AccountSession.getInstance().isLoggedIn()) {
			fragment.startActivity(new Intent(fragment.getActivity(), PersonalProfileActivity.class));
		} else {
			LoginHelper.getInstance().startLogin(fragment.getActivity());
		}
	}
}
