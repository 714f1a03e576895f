/*
 * Applies a palette pick to EditColorMenu's element and ignores picks once the element is gone.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class EditColorSelectListener implements IndexSelectListener {
    final EditColorMenu menu;
    final ColorSelectorBar bar;

    EditColorSelectListener(EditColorMenu editColorMenu, ColorSelectorBar colorSelectorBar) {
        this.menu = editColorMenu;
        this.bar = colorSelectorBar;
    }

    @Override
    public final void onIndexSelected(int i) {
        if (this.menu.element != null) {
            // As in ColorPaletteSelectListener, the edition menu is shown before the colour is
            // set.
            this.menu.showEditionMenu();
            this.menu.element.setColor(i);
            this.bar.setSelectedColor(this.menu.element.getColor());
        }
    }
}
