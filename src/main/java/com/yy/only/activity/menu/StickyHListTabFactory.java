/*
 * Builds a tab holding a horizontal image list of category 4 in a frame layout, with picks sent
 * through HListBitmapListener to the menu reached as owner.owner.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageHListView;

final class StickyHListTabFactory implements TabHost.TabContentFactory {
    StickyHListTabFactory(StickyTabFactory3 stickyTabFactory3) {
        owner = stickyTabFactory3;
    }

    final StickyTabFactory3 owner;

    @Override
    public final View createTabContent(String tag) {
        final StickyImageHListView bgListView = new StickyImageHListView(owner.owner.activity.getActivity());
        bgListView.setCategory(4);
        bgListView.setOnBitmapPickListener(new HListBitmapListener(this));
        final FrameLayout frameLayout = new FrameLayout(owner.owner.activity.getActivity());
        // Full width, 75 dp tall in pixels, centered.
        frameLayout.addView(bgListView, new FrameLayout.LayoutParams(-1, ScreenUtils.dpToPx(75f), Gravity.CENTER));
        return frameLayout;
    }

}
