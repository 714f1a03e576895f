/*
 * Colour menu for the lock element's button, with a mode that switches the element's view between
 * a default colour and a saved custom colour. Entering mode 0 stores the view's current colour and
 * turns the default colour on. Any other mode turns the default colour off and puts the stored
 * colour back. LockColorSelectListener calls setMode(1) on every pick before it sets the button
 * colour.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

public final class LockColorMenu extends AbstractLockMenu {
    /**
     * Starts at 0, so switching to a non-zero mode before mode 0 has ever been set applies colour
     * 0 to the view.
     */
    private int savedValue = 0;

    @Override
    public final void setMode(int mode) {
        super.setMode(mode);
        if (mode == 0) {
            this.savedValue = this.lockElement.getElementView().getColor();
            this.lockElement.getElementView().setDefaultColorEnabled(true);
            return;
        }
        this.lockElement.getElementView().setDefaultColorEnabled(false);
        this.lockElement.getElementView().setColor(this.savedValue);
    }

    public LockColorMenu(BaseDiyController baseDiyController) {
        super(baseDiyController);
    }

    @Override
    public final View createMenuView() {
        View inflate = LayoutInflater.from(this.activity.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar colorSelectorBar = (ColorSelectorBar) inflate.findViewById(R.id.color_selector_bar);
        colorSelectorBar.setColors(ColorPalette.backgroundColors);
        colorSelectorBar.setSelectedColor(this.lockElement.getButtonColor());
        colorSelectorBar.setOnIndexSelectListener(new LockColorSelectListener(this, colorSelectorBar));
        return inflate;
    }

    @Override
    public final int getMenuHeight() {
        return this.activity.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height);
    }
}
