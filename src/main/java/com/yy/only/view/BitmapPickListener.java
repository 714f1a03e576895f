package com.yy.only.view;

import android.graphics.Bitmap;

/**
 * Told which built-in sticker bitmap the user picked.
 */
public interface BitmapPickListener {
    void onBitmapPicked(Bitmap bitmap);
}
