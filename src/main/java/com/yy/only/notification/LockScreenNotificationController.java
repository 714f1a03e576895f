package com.yy.only.notification;

import com.yy.only.common.OnlyApplication;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;

/**
 * Reminds with a notification that the lock screen function is switched off while a theme is
 * applied; a tap opens the app. Hidden while disabled (when the lock screen shows).
 */
public final class LockScreenNotificationController {
	/**
	 * Differs from NotificationController's id so the two notifications never replace each other.
	 */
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

	/**
	 * Not guarded and registers nothing, so calling it again only refreshes.
	 */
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
		// Defaults to true, so no reminder while the preference is unset.
		boolean lockOn = PreferenceStore.getBoolean(OnlyApplication.getInstance().getString(R.string.enable_lock_fun), true);
		// Shown only when started, enabled, the lock function is off and a theme is applied; not
		// ongoing, so it can be swiped away.
		NotificationController.show(NOTIFICATION_ID, started && enabled && !lockOn && !ThemeManager.getAppliedThemeId().equals("NO_THEME_ID"),
				R.string.start_lock_off_notification, false);
	}
}
