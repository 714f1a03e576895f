package com.torberio.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * Device state for the font SDK.
 */
public final class DeviceUtils {

    /**
     * The type of the connected network (ConnectivityManager.TYPE_*), -1 for none.
     */
    public static int getNetworkType(Context context) {
        // A missing connectivity service and a network that is not yet connected both give -1, the
        // same as having no network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The last segment of the URL's path.
     */
    public static String getFileName(String url) {
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
