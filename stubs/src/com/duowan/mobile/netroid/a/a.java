// Stand-in for the netroid HTTP library's bitmap memory cache (obfuscated name a.a), written from this
// app's callers: an LRU of bitmaps by URL, sized to an eighth of the heap.
package com.duowan.mobile.netroid.a;

import android.graphics.Bitmap;
import android.util.LruCache;

public class a extends LruCache<String, Bitmap> {

    public a() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
