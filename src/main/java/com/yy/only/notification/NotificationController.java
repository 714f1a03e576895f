package com.yy.only.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.yy.only.activity.SplashActivity;
import com.yy.only.common.OnlyApplication;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;

/**
 * The ongoing notification that a lock theme is applied; a tap opens the app. It follows theme
 * changes while started, and is hidden while disabled (when the lock screen shows).
 */
public final class NotificationController {
	private static final int NOTIFICATION_ID = 0x2001;
	private static NotificationController instance;
	private boolean started;
	private boolean enabled = true;
	/**
	 * One receiver, registered in start and unregistered in stop; the started flag keeps it from
	 * being registered twice or unregistered when not registered, which throws
	 * IllegalArgumentException.
	 */
	private final BroadcastReceiver receiver = new ThemeChangedReceiver();

	public static synchronized NotificationController getInstance() {
		if (instance == null) {
			instance = new NotificationController();
		}
		return instance;
	}

	public final void start() {
		if (!started) {
			started = true;
			// Registered on the application context so it outlives any activity.
			OnlyApplication.getInstance().registerReceiver(receiver, new IntentFilter("com.yy.only.ACTION_APPLY_THEME_CHANGED"));
			update();
		}
	}

	public final void stop() {
		if (started) {
			started = false;
			OnlyApplication.getInstance().unregisterReceiver(receiver);
			update();
		}
	}

	public final void setEnabled(boolean enabled) {
		// Also runs when stopped; visible is then false, so it only cancels.
		this.enabled = enabled;
		update();
	}

	final void update() {
		// "NO_THEME_ID" means no theme is applied.
		show(NOTIFICATION_ID, started && enabled && !ThemeManager.getAppliedThemeId().equals("NO_THEME_ID"),
				R.string.start_theme_notification, true);
	}

	/**
	 * Shows the app's notification with the text under the id, opening the app when tapped, or
	 * cancels it when it is not to be shown.
	 */
	static void show(int id, boolean visible, int textId, boolean ongoing) {
		Context context = OnlyApplication.getInstance();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (visible) {
			Intent intent = new Intent(context, SplashActivity.class);
			// Both notifications use request code 0 and the same intent, so they share one
			// PendingIntent.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			// getNotification is the older name of build.
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(R.drawable.start_notification_icon)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText(context.getString(textId))
					.setContentIntent(pendingIntent)
					.setOngoing(ongoing)
					.getNotification();
			// The same id replaces the shown notification, so repeated updates never stack.
			manager.notify(id, notification);
		} else {
			// Cancelling an id that is not shown does nothing, so update can always run.
			manager.cancel(id);
		}
	}

	private final class ThemeChangedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Re-reads the applied theme, so the notification follows the change.
			update();
		}
	}
}
