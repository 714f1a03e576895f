package com.yy.only.utils;

/**
 * Told by ImageLoader once the image is in its view, so the view's bitmap can be blurred.
 */
public interface BlurCallback {
    /**
     * Called on the main thread, after the bitmap is set and any fade has started.
     */
    void onLoaded();
}
