/*
 * Builds the border tab for a StickyMenu: a color bar and a width seek bar, each set from the lock
 * element's current border values before a listener is attached that writes changes back.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

final class BorderTabContentFactory implements TabHost.TabContentFactory {
    final StickyMenu owner;

    BorderTabContentFactory(StickyMenu owner) {
        this.owner = owner;
    }

    @Override
    public final View createTabContent(String tag) {
        View view = View.inflate(owner.host.getActivity(),
                R.layout.lock_menu_view_border_tab_layout, null);
        ColorSelectorBar bar = (ColorSelectorBar) view
                .findViewById(R.id.color_selector_bar);
        bar.setColors(ColorPalette.backgroundColors);
        bar.setSelectedColor(owner.lockElement.getBorderColor());
        bar.setOnIndexSelectListener(new BorderColorListener2(this, bar));
        SeekBar borderSeeker = (SeekBar) view.findViewById(R.id.border_seeker);
        // Width times ten gives the progress, so width 5.0 starts at 50, and the int cast drops
        // any fraction. The progress is set before the listener is attached, so this starting
        // value is not written back through setBorderWidth.
        borderSeeker.setProgress((int) (owner.lockElement.getBorderWidth() * 100F / 10F));
        borderSeeker.setOnSeekBarChangeListener(new BorderSeekListener2(this));
        return view;
    }
}
