/*
 * Builds the size tab: a seek bar preset from the owner page element's item size ratio and wired
 * to SizeSeekBarListener.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;

final class SizeTabFactory3 implements TabHost.TabContentFactory {
    final StickyMenuPage owner;

    SizeTabFactory3(StickyMenuPage stickyMenuPage) {
        owner = stickyMenuPage;
    }

    @Override
    public final View createTabContent(String tag) {
        final View view = View.inflate(owner.activity.getActivity(), R.layout.lock_menu_view_size_tab_layout, null);
        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.seeker);
        // Ratio times 100, truncated, e.g. 0.505 gives 50; set before the listener is attached, so
        // no write-back happens.
        seekBar.setProgress((int) (owner.element.getItemSizeRatio() * 100f));
        seekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
        return view;
    }

}
