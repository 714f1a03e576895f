package com.yy.only.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import com.yy.only.common.OnlyApplication;

/**
 * The notifications shown with the theme on the lock screen, which the app may read only when the
 * user allowed it to.
 */
public final class ThemeNotificationController {
	private static ThemeNotificationController instance;

	/**
	 * Holds no state; the instance only gives access to clear.
	 */
	public static synchronized ThemeNotificationController getInstance() {
		if (instance == null) {
			instance = new ThemeNotificationController();
		}
		return instance;
	}

	/**
	 * Whether the user allowed the app to read notifications.
	 */
	public static boolean isPermissionGranted() {
		Context context = OnlyApplication.getInstance();
		// The setting lists the enabled listener components; it is null when none is enabled.
		String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
		return listeners != null && listeners.contains(context.getPackageName());
	}

	/**
	 * Removes the app's notifications from the status bar.
	 */
	public final void clear() {
		NotificationManager manager = (NotificationManager) OnlyApplication.getInstance()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes only notifications posted by this app.
		manager.cancelAll();
	}
}
