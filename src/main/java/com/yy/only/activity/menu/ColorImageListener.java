/*
 * Forwards a bitmap picked in the colour tab's image list to the menu's applyBitmap with type 0.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class ColorImageListener implements BitmapPickListener {
    final ColorTabFactory tab;

    ColorImageListener(ColorTabFactory tab) {
        this.tab = tab;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        // Type 0 matches the category 0 list that ColorTabFactory creates.
        tab.menu.menu.applyBitmap(bitmap, 0);
    }

}
