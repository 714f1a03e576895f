/*
 * Builds the lock menu's colour tab: a colour bar offering the palette's accent colours,
 * preselected with the lock element's text colour and wired to ColorTabListener.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

final class ColorTabFactory4 implements TabHost.TabContentFactory {
   final LockTabMenu owner;

   ColorTabFactory4(LockTabMenu owner) {
      this.owner = owner;
   }

    @Override
    public final View createTabContent(String tag) {
        View colorSelector = LayoutInflater.from(this.owner.activity.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar colorBar = (ColorSelectorBar) colorSelector.findViewById(R.id.color_selector_bar);
        colorBar.setColors(ColorPalette.accentColors);
        // Reads the lock element, so this must run after attach has set it.
        colorBar.setSelectedColor(this.owner.lockElement.getTextColor());
        colorBar.setOnIndexSelectListener(new ColorTabListener(this, colorBar));
        return colorSelector;
    }
}
