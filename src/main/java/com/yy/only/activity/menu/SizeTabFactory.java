/*
 * Builds the size tab: one seek bar starting at the selected end's size ratio, with
 * SizeSeekListener writing changes back.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;

final class SizeTabFactory implements TabHost.TabContentFactory {
    final StickyEditMenu menu;

    SizeTabFactory(StickyEditMenu menu) {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag) {
        View view = View.inflate(menu.activity.getActivity(), R.layout.lock_menu_view_size_tab_layout, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seeker);
        // The bar is stored on the menu in its brightnessBar field.
        menu.brightnessBar = seekBar;
        float initSize = menu.firstSelected ? menu.element.getSourceSizeRatio() : menu.element.getDestSizeRatio();
        // Inverse of SizeSeekListener: a ratio of 0.75 becomes progress 75, with any fraction cut
        // off by the int cast.
        seekBar.setProgress((int) (initSize * 100.0F));
        seekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
        return view;
    }
}
