package com.yy.only.utils;

import android.content.Intent;
import android.content.IntentFilter;

import com.yy.only.common.OnlyApplication;
import com.yy.only.service.FakeService;

/**
 * Starts the lock screen on screen-off. Registered from the application's start, for the life of the
 * process; the fake service is started beside it to record that the lock is running.
 */
public final class LockScreenHelper {
	private static LockScreenHelper instance;

	/**
	 * Not synchronized, so calls must come from one thread.
	 */
	public static LockScreenHelper getInstance() {
		if (instance == null) {
			instance = new LockScreenHelper();
		}
		return instance;
	}

	private LockScreenHelper() {

	}

	public final void start() {
		OnlyApplication app = OnlyApplication.getInstance();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction("com.yy.only.ACTION_APPLY_THEME_CHANGED");
		// Screen on and off broadcasts reach only receivers registered in code. Each call
		// registers another receiver, so start must run only once.
		app.registerReceiver(new ScreenStateReceiver(), filter);
		app.startService(new Intent(app, FakeService.class));
	}

	/**
	 * No theme is applied any more: the lock screen is dismissed and its window dropped.
	 */
	public final void reset() {
		LockScreenManager manager = LockScreenManager.getInstance();
		manager.dismissLockScreen(null);
		manager.releaseController();
		// Last, so the keyguard is updated after the lock window is gone.
		OnlyApplication.getInstance().updateKeyguard();
	}
}
