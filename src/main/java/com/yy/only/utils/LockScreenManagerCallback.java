/*
 * Forwards the window's unlock event to dismissLockScreen with a null code, which also lifts
 * notification suppression.
 */
package com.yy.only.utils;

final class LockScreenManagerCallback implements UnlockListener {
	final LockScreenManager manager;

	LockScreenManagerCallback(LockScreenManager lockScreenManager) {
		manager = lockScreenManager;
	}

	@Override
	public final void onUnlock() {
		manager.dismissLockScreen(null);
	}
}
