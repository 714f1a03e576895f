package com.yy.only.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.only.common.OnlyApplication;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;

/**
 * Locks on screen-off when the lock function is on and a theme is applied, restarts the stage's
 * elements on screen-on, and drops the cached lock window when another theme is applied.
 */
final class ScreenStateReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LockScreenManager manager = LockScreenManager.getInstance();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			// The lock function counts as on when the preference was never set.
			boolean enabled = PreferenceStore.getBoolean(context.getString(R.string.enable_lock_fun), true);
			// "NO_THEME_ID" marks that no theme is applied.
			if (enabled && !"NO_THEME_ID".equals(ThemeManager.getAppliedThemeId())) {
				manager.lock();
			}
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			manager.onScreenChanged();
		} else if ("com.yy.only.ACTION_APPLY_THEME_CHANGED".equals(action)) {
			// A showing lock screen keeps its controller. Only one that is not locked is released.
			if (!manager.isLocked()) {
				manager.releaseController();
			}
			// Runs whether or not the controller was released.
			OnlyApplication.getInstance().updateKeyguard();
		}
	}
}
