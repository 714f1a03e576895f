/*
 * Applies a color picked on the border tab's selector bar to the element being edited, then moves
 * the bar's selection to the border color the element reports back.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class BorderColorListener3 implements IndexSelectListener {

    BorderColorListener3(BorderTabFactory2 borderTabFactory2, ColorSelectorBar colorSelectorBar) {
        tabFactory = borderTabFactory2;
        bar = colorSelectorBar;
    }

    final ColorSelectorBar   bar;
    final BorderTabFactory2 tabFactory;

    @Override
    public final void onIndexSelected(int color) {
        tabFactory.owner.element.setBorderColor(color);
        bar.setSelectedColor(tabFactory.owner.element.getBorderColor());
    }

}
