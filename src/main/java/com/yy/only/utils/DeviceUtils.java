package com.yy.only.utils;

import android.content.SharedPreferences;

import com.yy.only.common.OnlyApplication;

import java.util.UUID;

public final class DeviceUtils {

    /** A random id made on first use and kept in the preferences, so it stays for the install. */
    public static String getDeviceId() {
        SharedPreferences prefs = OnlyApplication.getInstance().getSharedPreferences("device", 0);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously. Clearing the app's data makes the next call produce a
            // new id.
            prefs.edit().putString("device_id", id).commit();
        }
        return id;
    }
}
