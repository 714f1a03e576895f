package com.yy.only.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system page where the app is allowed to read notifications.
 */
final class AllowNotificationClickListener implements DialogInterface.OnClickListener {
	final BaseThemeActivity activity;

	AllowNotificationClickListener(BaseThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// This action opens the notification listener settings; the lock screen needs that access
		// to show notifications.
		activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
		dialog.dismiss();
	}
}
