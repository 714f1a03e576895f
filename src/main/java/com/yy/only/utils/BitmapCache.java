/*
 * Process-wide map from path strings to bitmaps, shared through one instance created when the
 * class loads; put replaces any bitmap under the same path, and get returns null for an unknown
 * path.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

public final class BitmapCache {

    private static BitmapCache INSTANCE = new BitmapCache();

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    private HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    private BitmapCache() {
    }

    public void put(String path, Bitmap bitmap) {
        bitmaps.put(path, bitmap);
    }

    public Bitmap get(String path) {
        return bitmaps.get(path);
    }

    public void remove(String path) {
        bitmaps.remove(path);
    }

    public void clear() {
        bitmaps.clear();
    }

}
