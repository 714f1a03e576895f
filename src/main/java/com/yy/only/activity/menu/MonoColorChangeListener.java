/*
 * Writes a color picked on the mono tab's bar as the element's multi color, then moves the bar to
 * the multi color the element reports, so the bar shows the stored value.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class MonoColorChangeListener implements IndexSelectListener {

    MonoColorChangeListener(MonoColorTabFactory monoColorTabFactory, ColorSelectorBar colorSelectorBar) {
        tabFactory = monoColorTabFactory;
        this.colorSelectorBar = colorSelectorBar;
    }

    final ColorSelectorBar  colorSelectorBar;
    final MonoColorTabFactory tabFactory;

    @Override
    public final void onIndexSelected(int color) {
        tabFactory.owner.owner.element.setMultiColor(color);
        colorSelectorBar.setSelectedColor(tabFactory.owner.owner.element.getMultiColor());
    }

}
