package com.yy.only.utils;

import android.content.SharedPreferences;

import com.yy.only.common.OnlyApplication;

/**
 * Records the user's shares in the preferences: each shared theme id, and a count of shares
 * sent.
 */
public final class ShareStats {

    private static ShareStats instance;

    public static ShareStats getInstance() {
        if (instance == null) {
            instance = new ShareStats();
        }
        return instance;
    }

    public void recordShare(String themeId) {
        getPreferences().edit().putBoolean("shared_" + themeId, true).commit();
    }

    public void recordShare() {
        SharedPreferences prefs = getPreferences();
        prefs.edit().putInt("share_count", prefs.getInt("share_count", 0) + 1).commit();
    }

    private SharedPreferences getPreferences() {
        return OnlyApplication.getInstance().getSharedPreferences("share_stats", 0);
    }
}
