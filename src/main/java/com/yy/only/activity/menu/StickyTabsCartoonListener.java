/*
 * Passes a picked bitmap to the sticker menu's applyBitmap with 1. A null pick is dropped here and
 * never reaches the menu.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class StickyTabsCartoonListener implements BitmapPickListener {
    final StickyTabsCartoonFactory factory;

    StickyTabsCartoonListener(StickyTabsCartoonFactory cartoonTabFactory) {
        this.factory = cartoonTabFactory;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        if (bitmap != null) {
            this.factory.menu.applyBitmap(bitmap, 1);
        }
    }
}
