/*
 * Passes a bitmap picked in the horizontal sticky list to applyBitmap on the menu reached through
 * owner.owner.owner, with type 4.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class HListBitmapListener implements BitmapPickListener {
    HListBitmapListener(StickyHListTabFactory stickyHListTabFactory) {
        this.owner = stickyHListTabFactory;
    }

    final StickyHListTabFactory owner;

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        owner.owner.owner.applyBitmap(bitmap, 4);
    }

}
