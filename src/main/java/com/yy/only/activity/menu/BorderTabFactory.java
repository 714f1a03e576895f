/*
 * Builds the border tab content: a colour bar and a width seek bar, both first loaded from the
 * currently selected end of the lock element and wired to BorderColorListener and
 * BorderSeekListener. Both widgets are also stored on the menu as borderColorBar and sizeBar.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

final class BorderTabFactory implements TabHost.TabContentFactory {
    final StickyEditMenu menu;

    BorderTabFactory(StickyEditMenu menu) {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag) {
        View view = View.inflate(menu.activity.getActivity(), R.layout.lock_menu_view_border_tab_layout, null);
        ColorSelectorBar colorBar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
        // Kept on the menu so other code can reach the bar once the tab has been built.
        menu.borderColorBar = colorBar;
        colorBar.setColors(ColorPalette.backgroundColors);
        // The starting colour comes from the source border when the first end is selected,
        // otherwise from the destination border.
        colorBar.setSelectedColor(menu.firstSelected ? menu.element.getSourceBorderColor() : menu.element.getDestBorderColor());
        colorBar.setOnIndexSelectListener(new BorderColorListener(this, colorBar));
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.border_seeker);
        menu.sizeBar = seekBar;
        // The inverse of BorderSeekListener's mapping: a width of 2.5 becomes 250 here and
        // progress 25, and progress 25 maps back to 2.5.
        float borderSize = (menu.firstSelected ? menu.element.getSourceBorderWidth() : menu.element.getDestBorderWidth()) * 100.0F;
        // the seek bar covers border widths from 0 to 10
        seekBar.setProgress((int) (borderSize / 10.0F));
        seekBar.setOnSeekBarChangeListener(new BorderSeekListener(this));
        return view;
    }

}
