/*
 * Re-posts itself every second on the manager's handler while the given package is in the
 * foreground; once any other package is on top, it stops polling and locks.
 */
package com.yy.only.utils;

final class ForegroundCheckRunnable implements Runnable {
	final String packageName;
	final LockScreenManager manager;

	ForegroundCheckRunnable(LockScreenManager lockScreenManager, String packageName) {
		this.manager = lockScreenManager;
		this.packageName = packageName;
	}

	@Override
	public final void run() {
		if (!LockScreenManager.getForegroundPackage().equals(packageName)) {
			manager.cancelDelayedCheck();
			manager.lock();
		} else {
			manager.handler.postDelayed(this, 1000);
		}
	}
}
