/*
 * Receives broadcasts and calls PasswordSettingActivity.continueLockScreen only for the action
 * ACTION_LOCK_SCREEN_CONTINUE; null intents and any other action are ignored.
 */
package com.yy.only.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.only.utils.Logger;

final class LockScreenReceiver extends BroadcastReceiver {
	final PasswordSettingActivity activity;
	
	private LockScreenReceiver(PasswordSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is not used; this constructor just delegates to the private one.
	 */
	LockScreenReceiver(PasswordSettingActivity activity, byte b) {
		this(activity);
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if ("ACTION_LOCK_SCREEN_CONTINUE".equals(action)) {
				Logger.debug("debug LockScreenBroadcast() come in.");
				activity.continueLockScreen();
			}
		}
	}
	
}
