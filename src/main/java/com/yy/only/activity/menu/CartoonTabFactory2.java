/*
 * Builds the cartoon sticker tab: a horizontal StickyImageHListView for category 1 whose picks go
 * to a TabBitmapListener. The list sits in a FrameLayout that centers it at 75 dp tall across the
 * full width.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageHListView;

final class CartoonTabFactory2 implements TabHost.TabContentFactory {
    final StickyTabFactory3 owner;

    CartoonTabFactory2(StickyTabFactory3 owner) {
        this.owner = owner;
    }

    @Override
    public final View createTabContent(String tag) {
        // The context comes from the StickyMenuPage reached through the owning StickyTabFactory3.
        StickyImageHListView stickyTabView = new StickyImageHListView(owner.owner.activity.getActivity());
        stickyTabView.setCategory(1);

        stickyTabView.setOnBitmapPickListener(new TabBitmapListener(this));

        FrameLayout frameLayout = new FrameLayout(owner.owner.activity.getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75),
                Gravity.CENTER);
        frameLayout.addView(stickyTabView, params);
        return frameLayout;
    }
}
