package com.torberio.fontsdk.download;

import android.content.Context;

/**
 * The font SDK's download manager, which a DownloadThread tells when its download has ended.
 */
public final class DownloadManager {

    private static DownloadManager instance;

    /**
     * The context is not kept. Every caller shares the one instance made on the first call.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * A download has ended. The manager keeps no list of running downloads, so there is nothing
     * to take off.
     */
    public final synchronized void removeTask(String url) {
    }
}
