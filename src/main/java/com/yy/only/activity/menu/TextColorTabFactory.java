/*
 * Builds a colour tab for DiyTabMenu: a colour bar of accent colours, preselected with the
 * element's current colour and wired to ColorChangeListener3, which gets this factory and the bar.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

final class TextColorTabFactory implements TabHost.TabContentFactory {
    final DiyTabMenu owner;

    TextColorTabFactory(DiyTabMenu owner) {
        this.owner = owner;
    }

    @Override
    public final View createTabContent(String tag) {
        View colorSelector = LayoutInflater.from(this.owner.activity.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar colorBar = (ColorSelectorBar) colorSelector.findViewById(R.id.color_selector_bar);
        colorBar.setColors(ColorPalette.accentColors);
        // Reads the element, so the menu must be attached before this tab is built.
        colorBar.setSelectedColor(this.owner.element.getColor());
        colorBar.setOnIndexSelectListener(new ColorChangeListener3(this, colorBar));
        return colorSelector;
    }
}
