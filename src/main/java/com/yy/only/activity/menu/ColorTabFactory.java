/*
 * Builds the colour tab content: a horizontal image list of category 0 placed into the layout's
 * list container, plus a shader colour bar below it. A picked image goes to ColorImageListener and
 * a picked colour to ColorChangeListener; the bar is stored on the owning menu as colorBar.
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

final class ColorTabFactory implements TabHost.TabContentFactory {
    final StickyTabFactory4 menu;

    ColorTabFactory(StickyTabFactory4 menu) {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag) {
        View tabView = View.inflate(menu.menu.activity.getActivity(),
                R.layout.sticky_menu_view_tab_mono_layout, null);
        // The list is created in code, not inflated, and its picks go to applyBitmap with type 0.
        StickyImageHListView monoList = new StickyImageHListView(menu.menu.activity.getActivity());
        monoList.setCategory(0);
        monoList.setOnBitmapPickListener(new ColorImageListener(this));
        FrameLayout monoLayout = (FrameLayout) tabView.findViewById(R.id.sticky_list_container);
        // Fills the container's width at a fixed 75 dp height, centred.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(75.0F), Gravity.CENTER);
        monoLayout.addView(monoList, lp);

        ColorSelectorBar colorBar = (ColorSelectorBar) tabView.findViewById(R.id.color_selector_bar);
        // The bar is stored on the menu two levels up so it can be reached after the tab is built.
        menu.menu.colorBar = colorBar;
        colorBar.setColors(ColorPalette.backgroundColors);
        // The first highlighted colour is the source or destination shader colour, matching the
        // end currently selected.
        colorBar.setSelectedColor(
                menu.menu.firstSelected ? menu.menu.element.getSourceShaderColor() : menu.menu.element.getDestShaderColor());
        colorBar.setOnIndexSelectListener(new ColorChangeListener(this, colorBar));
        return tabView;
    }

}
