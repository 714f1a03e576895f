/*
 * Builds a colour-selector menu for the element held by the ElementEditMenu3 base. It inflates the
 * shared selector layout, fills the bar with the background palette and marks the element's
 * current colour. Index picks go to ColorPaletteSelectListener, which updates the element.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

public final class ColorPaletteMenu extends ElementEditMenu3 {
    public ColorPaletteMenu(BaseDiyController baseDiyController) {
        super(baseDiyController);
    }

    @Override
    public final View createMenuView() {
        View inflate = LayoutInflater.from(this.activity.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar colorSelectorBar = (ColorSelectorBar) inflate.findViewById(R.id.color_selector_bar);
        colorSelectorBar.setColors(ColorPalette.backgroundColors);
        colorSelectorBar.setSelectedColor(this.element.getColor());
        colorSelectorBar.setOnIndexSelectListener(new ColorPaletteSelectListener(this, colorSelectorBar));
        return inflate;
    }

    @Override
    public final int getMenuHeight() {
        // Uses the same simple menu height resource as the other single-bar colour menus.
        return this.activity.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height);
    }
}
