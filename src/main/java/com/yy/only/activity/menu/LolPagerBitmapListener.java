package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.PagerBitmapPickListener;

/**
 * Type 4 matches the pager that produced the pick.
 */
final class LolPagerBitmapListener implements PagerBitmapPickListener {
    LolPagerBitmapListener(LolPagerTabFactory lolPagerTabFactory) {
        factory = lolPagerTabFactory;
    }

    final LolPagerTabFactory factory;

    @Override
    public final void onBitmapSelected(Bitmap bitmap) {
        factory.owner.applyBitmap(bitmap, 4);
    }

}
