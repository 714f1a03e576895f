/*
 * Applies a palette pick to ColorPaletteMenu's element and ignores picks while the menu has no
 * element.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class ColorPaletteSelectListener implements IndexSelectListener {
    final ColorPaletteMenu menu;
    final ColorSelectorBar bar;

    ColorPaletteSelectListener(ColorPaletteMenu colorPaletteMenu, ColorSelectorBar colorSelectorBar) {
        this.menu = colorPaletteMenu;
        this.bar = colorSelectorBar;
    }

    @Override
    public final void onIndexSelected(int i) {
        if (this.menu.element != null) {
            // showEditionMenu runs before the colour changes.
            this.menu.showEditionMenu();
            this.menu.element.setColor(i);
            // The bar is set from the colour read back after setColor rather than from the raw
            // index, so it shows what the element actually stored.
            this.bar.setSelectedColor(this.menu.element.getColor());
        }
    }
}
