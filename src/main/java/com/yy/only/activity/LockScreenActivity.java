package com.yy.only.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import com.yy.only.utils.LockScreenManager;

/**
 * Started with each lock, under the lock screen window, so that the system keyguard and the last
 * app stay hidden while locked. It finishes with the unlock, either directly or through the finish
 * broadcast carrying its lock sequence number.
 */
public class LockScreenActivity extends Activity {
	int sequence;
	private LockScreenFinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags let the window show above the keyguard and dismiss a keyguard that has no
		// security.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		// A missing extra reads as 0 here, while the finish receiver reads a missing one as -1.
		sequence = getIntent().getIntExtra("KEY_LOCK_SCREEN_SEQ", 0);
		LockScreenManager.getInstance().setLockScreenActivity(this);
		finishReceiver = new LockScreenFinishReceiver(this);
		// Registered on every create and unregistered in onDestroy, so the two calls stay paired.
		registerReceiver(finishReceiver, new IntentFilter("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY"));
	}

	public final void finishLockScreen() {
		finish();
	}

	@Override
	public void onBackPressed() {
		// the lock screen is left only by unlocking
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}
}
