/*
 * BitmapSaver that writes bitmaps under a theme directory and remembers each saved bitmap in
 * memory by its full path.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public final class DiskResourceStorage extends BitmapSaver {
    private String directory;
    private HashMap<String, Bitmap> bitmapCache;

    public DiskResourceStorage(String directory) {
        this.directory = directory;
        this.bitmapCache = new HashMap<String, Bitmap>();
    }

    @Override
    public final boolean save(String url, Bitmap bitmap, boolean cropSquare, boolean saveBitmap) {
        // Returns true only when saveBitmap is set and the url is not already a key in the cache.
        if (saveBitmap) {
            if (bitmapCache == null) {
                return false;
            } else if (bitmapCache.containsKey(url)) {
                return false;
            }
            String fullPath = url;
            // A relative url is placed under PathUtils.getThemeDir(directory), while an absolute
            // url is used as given.
            if (!(new File(fullPath).isAbsolute())) {
                fullPath = PathUtils.getThemeDir(directory) + fullPath;
            }
            BitmapUtils.saveBitmap(bitmap, fullPath, cropSquare);
            bitmapCache.put(fullPath, bitmap);
            return true;
        } else {
            Log.v("DiskResourceStorage", "skip save image");
        }

        return false;
    }
}
