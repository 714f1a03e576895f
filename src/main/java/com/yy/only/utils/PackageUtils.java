/*
 * Asks the package manager for the package's info; if that call throws its not-found exception,
 * the package counts as not installed.
 */
package com.yy.only.utils;

import android.content.pm.PackageManager;

import com.yy.only.common.OnlyApplication;

public final class PackageUtils {

    public static boolean isInstalled(String packageName) {
        try {
            OnlyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
