/*
 * Forwards a bitmap picked in the pager tab to StickyPagerMenu's applyBitmap with mode 0. Mode 0
 * is the one mode that also restores the colour shader recorded at attach.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class StickyPagerBitmapListener implements BitmapPickListener {
    final StickyPagerTabFactory factory;

    StickyPagerBitmapListener(StickyPagerTabFactory stickyPagerTabFactory) {
        this.factory = stickyPagerTabFactory;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        this.factory.menu.applyBitmap(bitmap, 0);
    }
}
