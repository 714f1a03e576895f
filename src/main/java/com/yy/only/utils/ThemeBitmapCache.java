/*
 * In-memory bitmap store tagged with a theme id. save adds a bitmap under an id only if that id is
 * new, and setBitmaps swaps in a new set and theme id while the current id is non-empty. clear
 * resets the store to NO_THEME_ID, and isThemeId tells callers whether the cache holds a given
 * theme.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ThemeBitmapCache extends BitmapSaver {

    private HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    private String themeId = "NO_THEME_ID";

    public final boolean isThemeId(String themeId) {
        return !TextUtils.isEmpty(themeId) && this.themeId.compareTo(themeId) == 0;
    }

    @Override
    public final boolean save(String id, Bitmap bitmap, boolean recycle, boolean compressPng) {
        boolean result = false;

        if (bitmaps != null) {
            if (!bitmaps.containsKey(id)) {
                bitmaps.put(id, bitmap);
                result = true;
            }
        }

        return result;
    }

    public final void clear() {
        themeId = "NO_THEME_ID";
        bitmaps.clear();
    }

    public final HashMap<String, Bitmap> getBitmaps() {
        return bitmaps;
    }

    public final void setBitmaps(String themeId, Map<String, Bitmap> bitmaps) {
        if (!TextUtils.isEmpty(this.themeId)) {
            this.themeId = themeId;
            this.bitmaps.clear();
            this.bitmaps.putAll(bitmaps);
        }
    }
}
