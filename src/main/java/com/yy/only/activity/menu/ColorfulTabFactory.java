/*
 * Builds the content of StickyTabsMenu's colourful tab: a horizontal sticker list of category 0,
 * wrapped in a frame. Its picks go through ColorfulBitmapListener back to the menu.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageHListView;

final class ColorfulTabFactory implements TabHost.TabContentFactory {
    final StickyTabsMenu menu;

    ColorfulTabFactory(StickyTabsMenu stickyTabsMenu) {
        this.menu = stickyTabsMenu;
    }

    @Override
    public final View createTabContent(String str) {
        StickyImageHListView stickyImageHListView = new StickyImageHListView(this.menu.activity.getActivity());
        stickyImageHListView.setCategory(0);
        stickyImageHListView.setOnBitmapPickListener(new ColorfulBitmapListener(this));
        FrameLayout frameLayout = new FrameLayout(this.menu.activity.getActivity());
        // The list gets a fixed height of 75 dp inside the frame.
        frameLayout.addView(stickyImageHListView, new FrameLayout.LayoutParams(-1, ScreenUtils.dpToPx(75.0f), 17));
        return frameLayout;
    }
}
