/*
 * Holds process-wide network objects that init creates once: a request queue backed by a disk
 * cache under the network cache path, plus loaders built on that queue. getRequestQueue throws
 * until init has run, and enqueue picks one of two loaders by its flag. init is synchronized and
 * returns early on repeat calls.
 */
package com.yy.only.utils;

import android.content.Context;

import java.io.File;

public final class NetworkManager {

    private static com.duowan.mobile.netroid.x requestQueue = null;
    private static com.duowan.mobile.netroid.toolbox.d imageLoader = null;
    private static com.duowan.mobile.netroid.toolbox.d imageCache = null;
    private static com.duowan.mobile.netroid.toolbox.g themeLoader = null;

    /**
     * Repeat calls return at once, so the context and cache directory from the first call stay in
     * effect.
     */
    public synchronized static void init(Context context) {
        if (requestQueue != null) {
            return;
        }
        // create a queue with cache
        File cacheDir = new File(PathUtils.getNetworkCachePath());
        requestQueue = createRequestQueue(new com.duowan.mobile.netroid.a.b(cacheDir, (byte) 0));
        themeLoader = new ResourceImageLoader(requestQueue, new com.duowan.mobile.netroid.a.a(),
                context.getResources(), context.getAssets());
        imageLoader = new com.duowan.mobile.netroid.toolbox.d(requestQueue);
        imageCache = new NetworkImageLoader(requestQueue);
    }

    private static com.duowan.mobile.netroid.x createRequestQueue(com.duowan.mobile.netroid.a.b cache) {
        // The user agent stays "appres" if reading the app's user agent throws.
        String userAgent = "appres";
        try {
            userAgent = AppUtils.getUserAgent(false);
        }
        catch (Exception e) {
            // ignore
        }
        com.duowan.mobile.netroid.c.e imageCache = new com.duowan.mobile.netroid.c.e(userAgent);
        com.duowan.mobile.netroid.toolbox.a parser = new com.duowan.mobile.netroid.toolbox.a(imageCache, "UTF-8");
        com.duowan.mobile.netroid.x queue = new com.duowan.mobile.netroid.x(parser, cache);
        queue.a();
        return queue;
    }

    public static com.duowan.mobile.netroid.x getRequestQueue() {
        if (requestQueue == null) {
            throw new IllegalStateException("Not initialized");
        }
        return requestQueue;
    }

    /**
     * Shorthand for the four-argument form with enable set to true.
     */
    public static com.duowan.mobile.netroid.toolbox.e enqueue(String path, String destDir,
            com.duowan.mobile.netroid.p<Void> m) {
        return NetworkManager.enqueue(path, destDir, m, true);
    }

    /**
     * true routes to imageLoader, false to imageCache, which is a NetworkImageLoader; both are
     * null until init runs.
     */
    public static com.duowan.mobile.netroid.toolbox.e enqueue(String path, String destDir,
            com.duowan.mobile.netroid.p<Void> m, boolean enable) {
        if (enable) {
            return imageLoader.a(path, destDir, m);
        } else {
            return imageCache.a(path, destDir, m);
        }
    }

}
