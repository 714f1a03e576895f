package com.yy.only.activity;

import android.os.Build;

import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.Logger;

final class SplashLaunchThread extends Thread {

    SplashLaunchThread(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public final void run() {
        // The first-install flag reads true only until this first run writes false.
        if (PreferenceStore.getBoolean("PREFERENCE_FIRST_INSTALLATION", true))
            PreferenceStore.putBoolean("PREFERENCE_FIRST_INSTALLATION", false);
        // Auto launch is allowed again on every launch; each switch gets its default only while
        // the user has not set it, so the lock settings keep the user's values.
        PreferenceStore.putBoolean("PREFERENCE_KEY_ALLOW_AUTO_LAUNCH", true);
        PreferenceStore.putSwitch(activity.getString(R.string.enable_lock_fun), true);
        PreferenceStore.putSwitch(activity.getString(R.string.enable_auto_launch), true);
        PreferenceStore.putSwitch(activity.getString(R.string.sound_effect), true);
        PreferenceStore.putSwitch(activity.getString(R.string.vibrate_effect), true);
        PreferenceStore.putSwitch(activity.getString(R.string.enable_backup_password), false);
        PreferenceStore.putSwitch(activity.getString(R.string.show_notification_bar), false);
        int i = Build.VERSION.SDK_INT;
        // These two keys are literal strings, unlike the switches above, whose keys are read from
        // string resources.
        PreferenceStore.putSwitch("PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", true);
        PreferenceStore.putSwitch("PREFERENCE_SHOW_MIUI_SETTING", true);
        PreferenceStore.putSwitch(activity.getString(R.string.hide_unlock_line), false);
        Logger.endEvent("LaunchTime");
        long l;
        // The splash waits 1000 ms when the activity asks for a long splash and 500 ms otherwise,
        // counted from when these writes finish.
        if (activity.showLongSplash)
            l = 1000L;
        else
            l = 500L;
        activity.handler.postDelayed(new SplashNavigateRunnable(this), l);
    }

    final SplashActivity activity;
}
