/*
 * Decodes image files into a per-instance map keyed by the path string exactly as given, so get
 * must use that same string; putAll seeds the map, and those entries are never decoded again.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BitmapLoader {

    private Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public void putAll(Map<String, Bitmap> bitmaps) {
        if (bitmaps != null) {
            this.bitmaps.putAll(bitmaps);
        }
    }

    public void loadBitmaps(String folder, List<String> paths) {
        if (paths == null) {
            return;
        }

        // A path already present, even one holding null from a failed decode, is skipped, so each
        // path is decoded at most once per loader.
        for (String path : paths) {
            if (bitmaps.containsKey(path)) {
                continue;
            }

            String fullPath;
            File file = new File(path);
            if (file.isAbsolute()) {
                fullPath = path;
            } else {
                fullPath = PathUtils.getThemeDir(folder) + path;
            }

            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(fullPath);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            bitmaps.put(path, bitmap);
        }
    }

    public Bitmap get(String key) {
        Bitmap bitmap = bitmaps.get(key);
        return bitmap;
    }

}
