/*
 * Color-pick callback for the weather menu's color tab. It applies the picked color to the
 * attached weather element and re-marks the bar.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class WeatherColorListener2 implements IndexSelectListener
{
    final WeatherColorTabFactory factory;
    final ColorSelectorBar bar;

    WeatherColorListener2(WeatherColorTabFactory factory, ColorSelectorBar bar)
    {
        this.factory = factory;
        this.bar = bar;
    }

    @Override
    public final void onIndexSelected(int color)
    {
        // WeatherEditMenu.detach sets element to null, so a pick that arrives after detach changes
        // nothing.
        if (null != factory.owner.element)
        {
            factory.owner.element.setColor(color);
            bar.setSelectedColor(factory.owner.element.getColor());
        }
    }
}
