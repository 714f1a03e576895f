package com.yy.only.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the lock screen activity when the finish request names its sequence number.
 */
final class LockScreenFinishReceiver extends BroadcastReceiver {
	final LockScreenActivity activity;

	LockScreenFinishReceiver(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A request without a number reads as -1. It matches only an activity that was started
		// with -1, since a missing start number gives 0.
		if (intent.getIntExtra("KEY_LOCK_SCREEN_SEQ", -1) == activity.sequence) {
			activity.finishLockScreen();
		}
	}
}
