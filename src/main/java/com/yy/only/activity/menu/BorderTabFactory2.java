/*
 * Builds the border tab's content from a layout that holds a color selector bar and a width seek
 * bar. Both are preset from the owner page's element, then wired to listeners that write changes
 * back to that same element.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

final class BorderTabFactory2 implements TabHost.TabContentFactory {
    BorderTabFactory2(StickyMenuPage stickyMenuPage) {
        owner = stickyMenuPage;
    }

    final StickyMenuPage owner;

    @Override
    public final View createTabContent(String tag) {
        final View view = View.inflate(owner.activity.getActivity(), R.layout.lock_menu_view_border_tab_layout, null);
        final ColorSelectorBar borderColorSelector = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
        borderColorSelector.setColors(ColorPalette.backgroundColors);
        borderColorSelector.setSelectedColor(owner.element.getBorderColor());
        borderColorSelector.setOnIndexSelectListener(new BorderColorListener3(this, borderColorSelector));
        final SeekBar borderWidthSeekBar = (SeekBar) view.findViewById(R.id.border_seeker);
        // Width times ten gives the progress, truncated by the int cast, e.g. width 3.57 becomes
        // 35; the listener is attached only afterward, so this preset writes no width back.
        borderWidthSeekBar.setProgress((int) (owner.element.getBorderWidth() * 100f / 10f));
        borderWidthSeekBar.setOnSeekBarChangeListener(new BorderSeekBarListener(this));
        return view;
    }

}
