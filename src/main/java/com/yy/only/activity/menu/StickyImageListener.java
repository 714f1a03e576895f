/*
 * Forwards a bitmap picked in the sticker list to the menu's applyBitmap with type 4.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class StickyImageListener implements BitmapPickListener {
    final StickyTabFactory tab;

    StickyImageListener(StickyTabFactory tab) {
        this.tab = tab;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        // Type 4 matches the category 4 list built in StickyTabFactory.
        tab.menu.menu.applyBitmap(bitmap, 4);
    }
}
