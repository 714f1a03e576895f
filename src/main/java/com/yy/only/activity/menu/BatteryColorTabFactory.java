/*
 * Inflates a new colour selector each time a tab is built, loaded with the background palette and
 * marked at the element's current colour. A pick writes that colour to the element.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

/**
 * Colour tab of the battery menu: a colour bar that starts at the element's colour.
 */
final class BatteryColorTabFactory implements TabHost.TabContentFactory {
    final CalendarEditionFlow menu;

    BatteryColorTabFactory(CalendarEditionFlow menu) {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag) {
        View view = LayoutInflater.from(menu.activity.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        final ColorSelectorBar bar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
        bar.setColors(ColorPalette.backgroundColors);
        bar.setSelectedColor(menu.element.getColor());
        bar.setOnIndexSelectListener(new IndexSelectListener() {
            @Override
            public void onIndexSelected(int color) {
                menu.element.setColor(color);
                // The mark is set from the element's colour as read back, so the bar shows what
                // the element kept rather than the raw pick.
                bar.setSelectedColor(menu.element.getColor());
            }
        });
        return view;
    }
}
