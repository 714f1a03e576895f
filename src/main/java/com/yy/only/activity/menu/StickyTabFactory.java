/*
 * Builds a tab that holds only a category 4 image list, whose picks go through StickyImageListener
 * to the menu's applyBitmap.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageHListView;

final class StickyTabFactory implements TabHost.TabContentFactory {
    final StickyTabFactory4 menu;

    StickyTabFactory(StickyTabFactory4 menu) {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag) {
        StickyImageHListView listView = new StickyImageHListView(menu.menu.activity.getActivity());
        // The category here and the type in StickyImageListener are both 4, tying this list to
        // that apply path.
        listView.setCategory(4);
        listView.setOnBitmapPickListener(new StickyImageListener(this));

        // The list is wrapped in a FrameLayout so it can be shown at a fixed 75 dp height, centred
        // across the full width.
        FrameLayout layout = new FrameLayout(menu.menu.activity.getActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(75.0F), Gravity.CENTER);
        layout.addView(listView, lp);
        return layout;
    }

}
