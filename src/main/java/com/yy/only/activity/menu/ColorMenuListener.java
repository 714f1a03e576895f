/*
 * Writes a color picked on ColorMenu's selector bar to the menu's current element and moves the
 * bar to the color the element reports.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class ColorMenuListener implements IndexSelectListener {

    ColorMenuListener(ColorMenu colorMenu, ColorSelectorBar colorSelectorBar) {
        owner = colorMenu;
        bar = colorSelectorBar;
    }

    final ColorSelectorBar bar;
    final ColorMenu       owner;

    @Override
    public final void onIndexSelected(int color) {
        // With no element attached the pick is dropped.
        if (owner.element != null) {
            owner.element.setColor(color);
            bar.setSelectedColor(owner.element.getColor());
        }
    }

}
