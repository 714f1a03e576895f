/*
 * Applies a colour chosen on the border colour bar to whichever end of the lock element is
 * selected, the source when firstSelected is true and the destination otherwise.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class BorderColorListener implements IndexSelectListener {
    final BorderTabFactory tab;
    final ColorSelectorBar colorBar;

    BorderColorListener(BorderTabFactory tab, ColorSelectorBar colorBar) {
        this.tab = tab;
        this.colorBar = colorBar;
    }

    @Override
    public final void onIndexSelected(int i) {
        // The index is written to the element and the bar is then set from the element's getter,
        // so the highlighted swatch shows what the element stored.
        if (tab.menu.firstSelected) {
            tab.menu.element.setSourceBorderColor(i);
            colorBar.setSelectedColor(tab.menu.element.getSourceBorderColor());
        } else {
            tab.menu.element.setDestBorderColor(i);
            colorBar.setSelectedColor(tab.menu.element.getDestBorderColor());
        }
    }
}
