/*
 * Builds the lol tab of the sticker menu: a category 4 sticky image list wrapped in a frame, with
 * picks passed to StickyTabsLolListener.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageHListView;

final class StickyTabsLolFactory implements TabHost.TabContentFactory {
    final StickyTabsMenu menu;

    StickyTabsLolFactory(StickyTabsMenu stickyTabsMenu) {
        this.menu = stickyTabsMenu;
    }

    @Override
    public final View createTabContent(String str) {
        StickyImageHListView stickyImageHListView = new StickyImageHListView(this.menu.activity.getActivity());
        stickyImageHListView.setCategory(4);
        stickyImageHListView.setOnBitmapPickListener(new StickyTabsLolListener(this));
        FrameLayout frameLayout = new FrameLayout(this.menu.activity.getActivity());
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER, so the list spans the full width at 75 dp
        // high, centred in the frame.
        frameLayout.addView(stickyImageHListView, new FrameLayout.LayoutParams(-1, ScreenUtils.dpToPx(75.0f), 17));
        return frameLayout;
    }
}
