/*
 * Shows a one-button dialog asking the user to allow notification permission. The button is wired
 * to AllowNotificationClickListener and the close button is hidden. Nothing is shown if the
 * activity is finishing or the permission is already granted.
 */
package com.yy.only.activity;

import com.yy.only.notification.ThemeNotificationController;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.TextMessageDialog;

final class NotificationPermissionRunnable implements Runnable {

	NotificationPermissionRunnable(BaseThemeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (!activity.isFinishing() && !ThemeNotificationController.isPermissionGranted()) {
			TextMessageDialog dialog = new TextMessageDialog(activity);
			dialog.setMessage(activity.getString(R.string.allow_notification_permission_dialog_title)).setNegativeButton(
					activity.getString(R.string.allow_notification_permission_dialog_action), new AllowNotificationClickListener(activity)).setButtonStyle(1).setCloseButton(false)
					.hideCloseButton();
			dialog.getDialog().show();
			// The flag is written only after the dialog is shown, so a skipped run leaves it
			// unset.
			PreferenceStore.putBoolean("PREFS_KEY_DID_SHOW_NOTIFICATION_PERMISSION_DIALOG", true);
		}
	}

	final BaseThemeActivity activity;
}
