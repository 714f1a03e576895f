/*
 * Forwards a bitmap picked under CartoonTabFactory2 to applyBitmap, reached through
 * owner.owner.owner, with type 1.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class TabBitmapListener implements BitmapPickListener {
    TabBitmapListener(CartoonTabFactory2 cartoonTabFactory2) {
        this.owner = cartoonTabFactory2;
    }

    final CartoonTabFactory2 owner;

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        owner.owner.owner.applyBitmap(bitmap, 1);
    }

}
