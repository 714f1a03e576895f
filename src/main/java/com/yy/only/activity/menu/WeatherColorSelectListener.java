/*
 * Applies a palette pick to the weather element and skips it once the menu has detached and
 * cleared the element. The bar then shows the colour read back from the element.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class WeatherColorSelectListener implements IndexSelectListener {
    final WeatherColorMenu menu;
    final ColorSelectorBar bar;

    WeatherColorSelectListener(WeatherColorMenu weatherColorMenu, ColorSelectorBar colorSelectorBar) {
        this.menu = weatherColorMenu;
        this.bar = colorSelectorBar;
    }

    @Override
    public final void onIndexSelected(int i) {
        if (this.menu.weather != null) {
            this.menu.weather.setColor(i);
            this.bar.setSelectedColor(this.menu.weather.getColor());
        }
    }
}
