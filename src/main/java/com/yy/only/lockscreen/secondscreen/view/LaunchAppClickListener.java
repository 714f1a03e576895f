package com.yy.only.lockscreen.secondscreen.view;

import android.content.Intent;
import android.view.View;

import com.yy.only.utils.LockScreenManager;

/**
 * Opens the shortcut's app; with a password theme the lock returns once the app leaves.
 */
final class LaunchAppClickListener implements View.OnClickListener {
    final Intent intent;

    LaunchAppClickListener(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // A copy per click, so whatever launchWithUnlock adds stays off the intent the listener
        // keeps.
        LockScreenManager.getInstance().launchWithUnlock(new Intent(intent));
    }
}
