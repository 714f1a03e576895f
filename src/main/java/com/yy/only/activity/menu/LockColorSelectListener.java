/*
 * Applies a palette pick to the lock element's button colour.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class LockColorSelectListener implements IndexSelectListener {
    final LockColorMenu menu;
    final ColorSelectorBar bar;

    LockColorSelectListener(LockColorMenu lockColorMenu, ColorSelectorBar colorSelectorBar) {
        this.menu = lockColorMenu;
        this.bar = colorSelectorBar;
    }

    @Override
    public final void onIndexSelected(int i) {
        if (this.menu.lockElement != null) {
            // setMode(1) turns the default colour off and restores the saved view colour before
            // the new button colour is applied. The bar then shows the colour read back from the
            // element.
            this.menu.setMode(1);
            this.menu.lockElement.setButtonColor(i);
            this.bar.setSelectedColor(this.menu.lockElement.getButtonColor());
        }
    }
}
