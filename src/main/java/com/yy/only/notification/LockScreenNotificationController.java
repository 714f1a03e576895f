package com.yy.only.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.yy.only.activity.SplashActivity;
import com.yy.only.common.OnlyApplication;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;

/**
 * Reminds with a notification that the lock screen function is switched off while a theme is
 * applied; a tap opens the app. Hidden while disabled (when the lock screen shows).
 */
public final class LockScreenNotificationController {
	private static final int NOTIFICATION_ID = 0x2002;
	private static LockScreenNotificationController instance;
	private boolean started;
	private boolean enabled = true;

	public static synchronized LockScreenNotificationController getInstance() {
		if (instance == null) {
			instance = new LockScreenNotificationController();
		}
		return instance;
	}

	public final void start() {
		started = true;
		update();
	}

	public final void stop() {
		if (started) {
			started = false;
			update();
		}
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		update();
	}

	private void update() {
		Context context = OnlyApplication.getInstance();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		boolean lockOn = PreferenceStore.getBoolean(context.getString(R.string.enable_lock_fun), true);
		if (started && enabled && !lockOn && !ThemeManager.getAppliedThemeId().equals("NO_THEME_ID")) {
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					new Intent(context, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(R.drawable.start_notification_icon)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText(context.getString(R.string.start_lock_off_notification))
					.setContentIntent(pendingIntent)
					.getNotification();
			manager.notify(NOTIFICATION_ID, notification);
		} else {
			manager.cancel(NOTIFICATION_ID);
		}
	}
}
