/*
 * Hands each picked bitmap to the sticker menu's applyBitmap with 4, passing a null bitmap on as
 * it comes.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class StickyTabsLolListener implements BitmapPickListener {
    final StickyTabsLolFactory factory;

    StickyTabsLolListener(StickyTabsLolFactory lolTabFactory) {
        this.factory = lolTabFactory;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        this.factory.menu.applyBitmap(bitmap, 4);
    }
}
