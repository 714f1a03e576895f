/*
 * Reports the current Wi-Fi signal level, from 0 to 3. It returns 0 for a null context, when no
 * access point is connected, or on any exception.
 */
package com.yy.only.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiUtils {

    public static int getWifiSignalLevel(Context context) {
        int signalLevel = 0;
        try {
            if (context != null) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // A null BSSID is taken as no associated access point, so the level stays 0.
                if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                    int numLevels = 4;
                    signalLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numLevels);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signalLevel;
    }
}
