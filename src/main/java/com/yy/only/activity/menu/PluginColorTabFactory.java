/*
 * Builds the colour tab of the plugin menu: a colour bar starting at the plugin's current colour,
 * with PluginColorListener handling picks.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

final class PluginColorTabFactory implements TabHost.TabContentFactory {
    final PluginMenu menu;

    PluginColorTabFactory(PluginMenu menu) {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag) {
        View view = LayoutInflater.from(menu.activity.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar colorSelectorBar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
        colorSelectorBar.setColors(ColorPalette.backgroundColors);
        // Reads the plugin without a null check, so the tab content must be built while attach's
        // plugin is still set.
        colorSelectorBar.setSelectedColor(menu.plugin.getColor());
        colorSelectorBar.setOnIndexSelectListener(new PluginColorListener(this, colorSelectorBar));
        return view;
    }

}
