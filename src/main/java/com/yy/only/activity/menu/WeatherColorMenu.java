/*
 * Colour menu for a weather element. Unlike the other colour menus here, it extends EditMenu
 * directly and builds its view inside attach. attach starts the element's edition flow, shows the
 * palette bar with the weather colour preselected and wires WeatherColorSelectListener. detach
 * clears the field, ends the flow and finishes editing.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.common.ColorPalette;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.plugin.WeatherElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

public final class WeatherColorMenu extends EditMenu {
    protected BaseDiyController activity;
    protected WeatherElement weather;

    public WeatherColorMenu(BaseDiyController baseDiyController) {
        this.activity = baseDiyController;
    }

    @Override
    public final void attach(DiyElement diyElement, boolean z) {
        this.weather = (WeatherElement) diyElement;
        if (this.weather != null) {
            this.weather.startEditionFlow();
        }
        BaseDiyController baseDiyController = this.activity;
        View inflate = LayoutInflater.from(this.activity.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar colorSelectorBar = (ColorSelectorBar) inflate.findViewById(R.id.color_selector_bar);
        colorSelectorBar.setColors(ColorPalette.backgroundColors);
        // weather must be non-null here, because its colour is read to preselect the bar.
        colorSelectorBar.setSelectedColor(this.weather.getColor());
        colorSelectorBar.setOnIndexSelectListener(new WeatherColorSelectListener(this, colorSelectorBar));
        // Shown with mode 4 at the simple menu height.
        baseDiyController.adjustForMenu(inflate, this.activity.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height), 4);
    }

    @Override
    public final void detach() {
        DiyElement diyElement = this.weather;
        // Clearing the field first makes WeatherColorSelectListener ignore any later pick.
        this.weather = null;
        if (diyElement != null) {
            diyElement.finishEditionFlow();
        }
        this.activity.finishEditing();
    }
}
