/*
 * Builds the mono tab: a layout holding a color selector bar and a container into which a
 * horizontal image list of category 0 is added. The bar and list share state through
 * MonoBitmapListener, which reads the bar's selection each time an image is picked, while
 * MonoColorChangeListener writes color picks directly. All element access goes through
 * owner.owner.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.StickyImageHListView;

final class MonoColorTabFactory implements TabHost.TabContentFactory {
    MonoColorTabFactory(StickyTabFactory3 stickyTabFactory3) {
        owner = stickyTabFactory3;
    }

    final StickyTabFactory3 owner;

    @Override
    public final View createTabContent(String tag) {
        final View view = View.inflate(owner.owner.activity.getActivity(), R.layout.sticky_menu_view_tab_mono_layout, null);
        final ColorSelectorBar colorSelectorBar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
        colorSelectorBar.setColors(ColorPalette.backgroundColors);
        colorSelectorBar.setSelectedColor(owner.owner.element.getMultiColor());
        colorSelectorBar.setOnIndexSelectListener(new MonoColorChangeListener(this, colorSelectorBar));
        final StickyImageHListView bgListView = new StickyImageHListView(owner.owner.activity.getActivity());
        bgListView.setCategory(0);
        bgListView.setOnBitmapPickListener(new MonoBitmapListener(this, colorSelectorBar));
        final FrameLayout listContainer = (FrameLayout) view.findViewById(R.id.sticky_list_container);
        // The list fills the width, is 75 dp tall in pixels and is centered in
        // sticky_list_container.
        listContainer.addView(bgListView, new FrameLayout.LayoutParams(-1, ScreenUtils.dpToPx(75f), Gravity.CENTER));
        return view;
    }

}
