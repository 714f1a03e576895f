/*
 * Builds the content of the lock menu's border tab when the TabHost asks for it. It inflates a
 * layout holding a colour bar for the button colour and a seek bar for the background size,
 * preloads both from the lock element, and attaches listeners that write changes back to it.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

final class BorderTabFactory3 implements TabHost.TabContentFactory {
   final LockTabMenu owner;

   BorderTabFactory3(LockTabMenu owner) {
      this.owner = owner;
   }

    @Override
    public final View createTabContent(String tag) {
        View drawable = LayoutInflater.from(this.owner.activity.getActivity()).inflate(R.layout.lock_menu_view_border_tab_layout, null);
        ColorSelectorBar colorBar = (ColorSelectorBar) drawable.findViewById(R.id.color_selector_bar);
        colorBar.setColors(ColorPalette.accentColors);
        // Preselects the element's current button colour, so the element must be attached before
        // this tab is built.
        colorBar.setSelectedColor(this.owner.lockElement.getButtonColor());
        colorBar.setOnIndexSelectListener(new BorderColorListener4(this, colorBar));
        SeekBar seekBar = (SeekBar) drawable.findViewById(R.id.border_seeker);
        // Inverse of BorderSeekListener4: a ratio of 0.755 becomes 75.5, and the int cast
        // truncates it to 75.
        seekBar.setProgress((int) (this.owner.lockElement.getBackgroundSizeRatio() * 100.0f));
        seekBar.setOnSeekBarChangeListener(new BorderSeekListener4(this));
        return drawable;
    }
}
