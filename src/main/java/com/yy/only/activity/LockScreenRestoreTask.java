/*
 * Runnable that calls continueLockScreen, the same step LockScreenReceiver takes on its broadcast.
 */
package com.yy.only.activity;

final class LockScreenRestoreTask implements Runnable {
	final PasswordSettingActivity activity;

	LockScreenRestoreTask(PasswordSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.continueLockScreen();
	}

}
