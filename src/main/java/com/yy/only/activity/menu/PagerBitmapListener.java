/*
 * Forwards a bitmap picked in the pager built by CartoonPagerTabFactory to the owning
 * TabbedPhotoMenu's applyBitmap with type 1.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class PagerBitmapListener implements BitmapPickListener {
    PagerBitmapListener(CartoonPagerTabFactory cartoonPagerTabFactory) {
        factory = cartoonPagerTabFactory;
    }

    final CartoonPagerTabFactory factory;

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        factory.owner.applyBitmap(bitmap, 1);
    }

}
