/*
 * Builds the color tab for the date menu. It inflates a color selector bar, fills it with the
 * shared background palette, marks the element's current color and routes each pick to
 * DateColorListener2.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

final class DateColorTabFactory implements TabHost.TabContentFactory
{
    final DateEditMenu owner;

    DateColorTabFactory(DateEditMenu owner)
    {
        this.owner = owner;
    }

    @Override
    public final View createTabContent(String tag)
    {
        View view = LayoutInflater.from(owner.activity.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar bar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);

        bar.setColors(ColorPalette.backgroundColors);
        // Reads owner.element without a null check, so the tab must be built while an element is
        // attached; attach builds it right after storing the element.
        bar.setSelectedColor(owner.element.getColor());
        // The listener keeps this bar so it can re-mark it after each color change.
        bar.setOnIndexSelectListener(new DateColorListener2(this, bar));

        return view;
    }
}
