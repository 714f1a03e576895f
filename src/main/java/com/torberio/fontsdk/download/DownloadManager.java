package com.torberio.fontsdk.download;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

/**
 * Runs the downloads of the font SDK, one thread per URL.
 */
public final class DownloadManager {

    private static DownloadManager instance;

    private Context context;

    private HashMap<String, DownloadThread> tasks = new HashMap<String, DownloadThread>();

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Starts downloading url to savePath unless it is downloading already; the handler hears
     * what DownloadThread reports (1 start or failure, 2 done, 3 error, 4 progress).
     */
    public final synchronized void addTask(String url, String savePath, Handler handler) {
        if (!tasks.containsKey(url)) {
            DownloadThread thread = new DownloadThread(url, savePath, handler, context);
            tasks.put(url, thread);
            thread.start();
        }
    }

    public final synchronized void removeTask(String url) {
        tasks.remove(url);
    }
}
