/*
 * Color-pick callback for the text color tab. When the owning menu has an element attached, it
 * applies the picked color to that element.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class ColorChangeListener3 implements IndexSelectListener
{
    final TextColorTabFactory factory;
    final ColorSelectorBar bar;

    ColorChangeListener3(TextColorTabFactory factory, ColorSelectorBar bar)
    {
        this.factory = factory;
        this.bar = bar;
    }

    @Override
    public final void onIndexSelected(int color)
    {
        if (null != factory.owner.element)
        {
            factory.owner.element.setColor(color);
            // Reads the color back from the element instead of reusing the argument, so the bar
            // shows the value the element actually stored.
            bar.setSelectedColor(factory.owner.element.getColor());
        }
    }
}
