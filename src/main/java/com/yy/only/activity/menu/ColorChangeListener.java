/*
 * Applies a colour chosen on the shader colour bar of the colour tab to the selected end of the
 * element held by the menu two levels up.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class ColorChangeListener implements IndexSelectListener {
    final ColorTabFactory tab;
    final ColorSelectorBar colorBar;

    ColorChangeListener(ColorTabFactory tab, ColorSelectorBar colorBar) {
        this.tab = tab;
        this.colorBar = colorBar;
    }

    @Override
    public final void onIndexSelected(int i) {
        // firstSelected picks the source or destination shader; the bar is then re-set from the
        // element's getter so it shows the stored colour.
        if (tab.menu.menu.firstSelected) {
            tab.menu.menu.element.setSourceShaderColor(i);
            colorBar.setSelectedColor(
                    tab.menu.menu.element.getSourceShaderColor());
        } else {
            tab.menu.menu.element.setDestShaderColor(i);
            colorBar.setSelectedColor(
                    tab.menu.menu.element.getDestShaderColor());
        }
    }
}
