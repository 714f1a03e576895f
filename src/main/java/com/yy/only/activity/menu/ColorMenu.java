/*
 * Color menu for an image element: attach inflates a color selector bar, presets it from the
 * element's color, lets ColorMenuListener apply picks and hands the view to the controller; detach
 * ends editing on the controller.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.common.ColorPalette;
import com.yy.only.diy.DiyElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

public final class ColorMenu extends ImageElementMenu {
    public ColorMenu(BaseDiyController activity) {
        super(activity);
    }

    @Override
    public final void attach(DiyElement element, boolean redraw) {
        // The superclass attach runs first; the bar's initial selection is read from this.element
        // only after it.
        super.attach(element, redraw);
        final BaseDiyController activity = this.activity;
        final View view = LayoutInflater.from(this.activity.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        final ColorSelectorBar colorSelectorBar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
        colorSelectorBar.setColors(ColorPalette.backgroundColors);
        colorSelectorBar.setSelectedColor(this.element.getColor());
        colorSelectorBar.setOnIndexSelectListener(new ColorMenuListener(this, colorSelectorBar));
        // The menu height comes from the simple_menu_view_height dimension resource, in pixels.
        activity.adjustForMenu(view, this.activity.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height),
                4);
    }

    @Override
    public final void detach() {
        super.detach();
        activity.finishEditing();
    }

}
