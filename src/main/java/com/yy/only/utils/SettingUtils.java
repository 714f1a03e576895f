package com.yy.only.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yy.only.activity.TransparentGuideAcivity;

/**
 * Opens the system settings the MIUI guide asks the user to change, with the see-through guide
 * over them.
 */
public final class SettingUtils {

    /** The security settings, where the system lock screen is switched off. */
    public static void openSwitchSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        // Started second, so the guide lies over the settings screen.
        activity.startActivity(new Intent(activity, TransparentGuideAcivity.class));
    }

    /**
     * MIUI's permission editor for this app, where the floating window is allowed; elsewhere the
     * app's details page.
     */
    public static void openToggleSetting(Activity activity) {
        // A MIUI action. Where no activity answers it, the catch opens the app's details page.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // Tells the editor which app's permissions to show.
        intent.putExtra("extra_pkgname", activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
        // The guide follows whichever settings page opened.
        activity.startActivity(new Intent(activity, TransparentGuideAcivity.class));
    }
}
