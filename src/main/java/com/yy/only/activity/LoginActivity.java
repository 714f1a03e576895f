/*
 * Each provider button calls login with its account type. The sign-in result goes to
 * ContactManager; on success the type is stored in the account session and RESULT_OK is returned
 * with the theme id and scheduled action copied from the starting intent. A thrown exception or a
 * false result both end in the failure toast, and the screen stays open.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.yy.only.account.AccountType;
import com.yy.only.account.contact.ContactManager;
import com.yy.only.account.login.SignInService;
import com.yy.only.account.session.AccountSession;
import com.yy.only.tokyoghoul6.R;

/**
 * Signs in through one of the provider buttons. On success the theme id and the action scheduled
 * after login are handed back to the caller.
 */
public class LoginActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		findViewById(R.id.login_close).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.login_qq).setOnClickListener(new LoginClickListener(this, AccountType.QQ));
		findViewById(R.id.login_wechat).setOnClickListener(new LoginClickListener(this, AccountType.WECHAT));
	}

	final void login(AccountType type) {
		try {
			// An exception from signIn or loginWith falls through to the same toast as a false
			// result.
			if (ContactManager.loginWith(SignInService.signIn(type.getCode()))) {
				AccountSession.getInstance().setAccountType(type);
				Intent data = new Intent();
				data.putExtra("KEY_THEME_ID", getIntent().getStringExtra("KEY_THEME_ID"));
				// Both extras are passed on unchanged, as null when the caller gave none.
				data.putExtra("KEY_SCHEDULE_THEME_ACTION_AFTER_LOGIN",
						getIntent().getStringExtra("KEY_SCHEDULE_THEME_ACTION_AFTER_LOGIN"));
				setResult(Activity.RESULT_OK, data);
				finish();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Toast.makeText(this, R.string.login_failure, Toast.LENGTH_SHORT).show();
	}
}
