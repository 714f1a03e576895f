/*
 * Builds the cartoon tab for TabbedPhotoMenu: an image pager set to category 1, wrapped in a frame
 * layout, whose picks reach the menu through PagerBitmapListener.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageViewPager;

final class CartoonPagerTabFactory implements TabHost.TabContentFactory {
    CartoonPagerTabFactory(TabbedPhotoMenu tabbedPhotoMenu) {
        owner = tabbedPhotoMenu;
    }

    final TabbedPhotoMenu owner;

    @Override
    public final View createTabContent(String tag) {
        final StickyImageViewPager cartoonViewPager = new StickyImageViewPager(owner.activity.getActivity());
        cartoonViewPager.setCategory(1);
        cartoonViewPager.setOnBitmapPickListener(new PagerBitmapListener(this));
        final FrameLayout frameLayout = new FrameLayout(owner.activity.getActivity());
        // Full width (-1 is MATCH_PARENT), the pager height of StickyImageViewPager.HEIGHT_DP
        // converted to pixels, centered.
        frameLayout.addView(cartoonViewPager, new FrameLayout.LayoutParams(-1, ScreenUtils.dpToPx(StickyImageViewPager.HEIGHT_DP), Gravity.CENTER));
        return frameLayout;
    }

}
