/*
 * Builds a colour-selector menu the same way ColorPaletteMenu does: the shared selector layout,
 * the background palette and the element's current colour preselected. EditColorSelectListener
 * applies the picks.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

/**
 * Colour menu for a slide-text lock element.
 */
public final class EditColorMenu extends ElementEditMenu3 {
    public EditColorMenu(BaseDiyController baseDiyController) {
        super(baseDiyController);
    }

    @Override
    public final int getMenuHeight() {
        return this.activity.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height);
    }

    @Override
    public final View createMenuView() {
        View inflate = LayoutInflater.from(this.activity.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar colorSelectorBar = (ColorSelectorBar) inflate.findViewById(R.id.color_selector_bar);
        colorSelectorBar.setColors(ColorPalette.backgroundColors);
        // this.element must already be set when createMenuView runs, because its colour is read
        // here to preselect the bar.
        colorSelectorBar.setSelectedColor(this.element.getColor());
        colorSelectorBar.setOnIndexSelectListener(new EditColorSelectListener(this, colorSelectorBar));
        return inflate;
    }
}
