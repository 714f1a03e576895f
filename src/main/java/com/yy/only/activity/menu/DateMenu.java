/*
 * Color menu for a date element: attach casts the element, starts its edition flow and shows a
 * color selector bar through the controller; detach finishes the flow and ends editing. Picks are
 * applied by DateColorListener, which reads the element field held here.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.common.ColorPalette;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.plugin.DateElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

public final class DateMenu extends EditMenu {

    public DateMenu(BaseDiyController activity) {
        this.activity = activity;
    }

    @Override
    public final void attach(DiyElement element, boolean redraw) {
        // A non-date element makes this cast throw ClassCastException.
        this.element = (DateElement) element;
        if (this.element != null) {
            this.element.startEditionFlow();
        }
        final BaseDiyController activity = this.activity;
        final View view = LayoutInflater.from(this.activity.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        final ColorSelectorBar colorSelectorBar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
        colorSelectorBar.setColors(ColorPalette.backgroundColors);
        colorSelectorBar.setSelectedColor(this.element.getColor());
        colorSelectorBar.setOnIndexSelectListener(new DateColorListener(this, colorSelectorBar));
        activity.adjustForMenu(view, this.activity.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height),
                4);
    }

    @Override
    public final void detach() {
        final DiyElement diyElement = element;
        // The field is cleared before finishEditionFlow, so listeners see no element from here on,
        // and a second detach finds null and does not finish the flow again.
        element = null;
        if (diyElement != null) {
            diyElement.finishEditionFlow();
        }
        activity.finishEditing();
    }

    protected BaseDiyController activity;
    protected DateElement           element;

}
