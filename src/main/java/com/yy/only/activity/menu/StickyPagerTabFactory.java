/*
 * Builds the pager tab's content: a StickyImageViewPager of category 0 inside a frame. Its picks
 * are routed through StickyPagerBitmapListener to the menu's applyBitmap.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageViewPager;

final class StickyPagerTabFactory implements TabHost.TabContentFactory {
    final StickyPagerMenu menu;

    StickyPagerTabFactory(StickyPagerMenu stickyPagerMenu) {
        this.menu = stickyPagerMenu;
    }

    @Override
    public final View createTabContent(String str) {
        StickyImageViewPager stickyImageViewPager = new StickyImageViewPager(this.menu.activity.getActivity());
        stickyImageViewPager.setCategory(0);
        stickyImageViewPager.setOnBitmapPickListener(new StickyPagerBitmapListener(this));
        FrameLayout frameLayout = new FrameLayout(this.menu.activity.getActivity());
        // The pager height is HEIGHT_DP, and StickyPagerMenu's menu height adds 37 dp to it.
        frameLayout.addView(stickyImageViewPager, new FrameLayout.LayoutParams(-1, ScreenUtils.dpToPx(StickyImageViewPager.HEIGHT_DP), 17));
        return frameLayout;
    }
}
