/*
 * Forwards a bitmap picked in the colourful tab to the owning StickyTabsMenu's applyBitmap, using
 * mode 4.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class ColorfulBitmapListener implements BitmapPickListener {
    final ColorfulTabFactory factory;

    ColorfulBitmapListener(ColorfulTabFactory colorfulTabFactory) {
        this.factory = colorfulTabFactory;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        this.factory.menu.applyBitmap(bitmap, 4);
    }
}
