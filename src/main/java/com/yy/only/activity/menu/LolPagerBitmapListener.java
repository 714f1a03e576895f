/*
 * Forwards a bitmap picked in the LolPagerTabFactory pager to the owning TabbedPhotoMenu's
 * applyBitmap with type 4.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class LolPagerBitmapListener implements BitmapPickListener {
    LolPagerBitmapListener(LolPagerTabFactory lolPagerTabFactory) {
        factory = lolPagerTabFactory;
    }

    final LolPagerTabFactory factory;

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        factory.owner.applyBitmap(bitmap, 4);
    }

}
