package com.yy.only.utils;

import android.content.SharedPreferences;

import com.yy.only.common.OnlyApplication;

/**
 * Records in the preferences each theme whose share was sent (the share activity started the
 * sharing app); a VIP theme is unlocked once shared.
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
        // commit() writes the flag to disk before it returns. A null id is stored under
        // "shared_null".
        getPreferences().edit().putBoolean("shared_" + themeId, true).commit();
    }

    public boolean isShared(String themeId) {
        return getPreferences().getBoolean("shared_" + themeId, false);
    }

    private SharedPreferences getPreferences() {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        return OnlyApplication.getInstance().getSharedPreferences("share_stats", 0);
    }
}
