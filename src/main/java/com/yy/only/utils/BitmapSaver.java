/*
 * Write step that BitmapSaveQueue.flush calls once for each queued bitmap.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;

public abstract class BitmapSaver {

    public abstract boolean save(String path, Bitmap bitmap, boolean forceWrite, boolean useCache);

}
