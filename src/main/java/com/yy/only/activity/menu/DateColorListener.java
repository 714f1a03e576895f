/*
 * Writes a color picked on DateMenu's bar to the date element and resyncs the bar from the color
 * the element reports.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class DateColorListener implements IndexSelectListener {
    DateColorListener(DateMenu dateMenu, ColorSelectorBar colorSelectorBar) {
        owner = dateMenu;
        bar = colorSelectorBar;
    }

    final ColorSelectorBar bar;
    final DateMenu        owner;

    @Override
    public final void onIndexSelected(int color) {
        // DateMenu.detach clears element, so picks arriving after detach are ignored.
        if (owner.element != null) {
            owner.element.setColor(color);
            bar.setSelectedColor(owner.element.getColor());
        }
    }

}
