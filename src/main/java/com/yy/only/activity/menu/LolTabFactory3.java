/*
 * Builds the Lol tab's content for GalleryMenuView. It creates a sticky image pager on category 4,
 * sends its picks to LolBitmapCallback, and centres it in a frame layout.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageViewPager;

final class LolTabFactory3 implements TabHost.TabContentFactory
{
    final GalleryMenuView menu;

    LolTabFactory3(GalleryMenuView galleryMenuView)
    {
        menu = galleryMenuView;
    }

    @Override
    public final View createTabContent(String tag)
    {
        StickyImageViewPager pager = new StickyImageViewPager(menu.host.getActivity());
        // The three gallery tabs differ only in this category and their callback; cartoon uses 1
        // and Xuancai uses 0.
        pager.setCategory(4);
        pager.setOnBitmapPickListener(new LolBitmapCallback(this));
        FrameLayout container = new FrameLayout(menu.host.getActivity());
        // Full width, and HEIGHT_DP tall once converted to pixels; the menu height in
        // GalleryMenuView is built from the same constant.
        container.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(
                StickyImageViewPager.HEIGHT_DP), Gravity.CENTER));
        return container;
    }
}
