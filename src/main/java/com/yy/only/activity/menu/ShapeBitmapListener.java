package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

/**
 * Forwards a chosen bitmap to the xuancai tab's menu with mode 4, which fits it into the original
 * bounds without restoring the saved colour shader.
 */
final class ShapeBitmapListener implements BitmapPickListener {
    final ShapeXuancaiTabFactory holder;

    ShapeBitmapListener(ShapeXuancaiTabFactory shapeMenuHolder) {
        this.holder = shapeMenuHolder;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        // No null check here; a null bitmap reaches applyBitmap as it is.
        this.holder.owner.applyBitmap(bitmap, 4);
    }
}
