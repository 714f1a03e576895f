/*
 * Color-pick callback for the date menu's color tab. It applies the picked color to the attached
 * date element and then re-marks the bar.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class DateColorListener2 implements IndexSelectListener
{
    final DateColorTabFactory factory;
    final ColorSelectorBar bar;

    DateColorListener2(DateColorTabFactory factory, ColorSelectorBar bar)
    {
        this.factory = factory;
        this.bar = bar;
    }

    @Override
    public final void onIndexSelected(int color)
    {
        // DateEditMenu.detach sets element to null, so a pick that arrives after detach changes
        // nothing.
        if (null != factory.owner.element)
        {
            factory.owner.element.setColor(color);
            bar.setSelectedColor(factory.owner.element.getColor());
        }
    }
}
