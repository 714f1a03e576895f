package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

/**
 * Forwards a chosen bitmap to the holder's menu with mode 4, which fits it into the original
 * bounds without restoring the saved colour shader.
 */
final class ShapeMenuBitmapListener implements BitmapPickListener {
    final ShapeMenuHolder holder;

    ShapeMenuBitmapListener(ShapeMenuHolder shapeMenuHolder) {
        this.holder = shapeMenuHolder;
    }

    @Override
    public final void onBitmapChosen(Bitmap bitmap) {
        this.holder.menu.applyBitmap(bitmap, 4);
    }
}
