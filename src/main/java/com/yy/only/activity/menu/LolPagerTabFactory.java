/*
 * Builds the tab registered under R.string.lol_en: an image pager set to category 4 inside a frame
 * layout, with picks sent to the menu by LolPagerBitmapListener.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageViewPager;

final class LolPagerTabFactory implements TabHost.TabContentFactory {
    LolPagerTabFactory(TabbedPhotoMenu tabbedPhotoMenu) {
        owner = tabbedPhotoMenu;
    }

    final TabbedPhotoMenu owner;

    @Override
    public final View createTabContent(String tag) {
        final StickyImageViewPager lolViewPager = new StickyImageViewPager(owner.activity.getActivity());
        lolViewPager.setCategory(4);
        lolViewPager.setOnBitmapPickListener(new LolPagerBitmapListener(this));
        final FrameLayout frameLayout = new FrameLayout(owner.activity.getActivity());
        // Full width, the pager height from HEIGHT_DP in pixels, centered in the frame.
        frameLayout.addView(lolViewPager, new FrameLayout.LayoutParams(-1, ScreenUtils.dpToPx(StickyImageViewPager.HEIGHT_DP), Gravity.CENTER));
        return frameLayout;
    }

}
