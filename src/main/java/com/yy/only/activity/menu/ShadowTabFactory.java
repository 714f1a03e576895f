/*
 * Builds the text menu's shadow tab. It has three exclusive buttons (no shadow, 45 degrees, 90
 * degrees) and a color bar for the shadow color. The starting highlight and color come from the
 * current element. Each button then gets a listener that holds all three views, so any tap can
 * move the highlight. The color bar gets ColorModeListener with the same three views.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

final class ShadowTabFactory implements TabHost.TabContentFactory
{
    final TextMenuView menu;

    ShadowTabFactory(TextMenuView textMenu)
    {
        menu = textMenu;
    }

    @Override
    public final View createTabContent(String tag)
    {
        // Inflated with a null parent, so the root's layout parameters are supplied by the tab
        // host.
        View parent = LayoutInflater.from(menu.activity.getActivity()).inflate(R.layout.text_menu_view_shadow_tab_layout, null);
        View no = parent.findViewById(R.id.shadow_none);
        View left45 = parent.findViewById(R.id.shadow_degree_45);
        View left90 = parent.findViewById(R.id.shadow_degree_90);
        // Any degree other than 45 or 90 shows "none" as selected.
        int shadowType = menu.element.getTextShadowDegree();
        if (shadowType == 45)
        {
            menu.setSelectedRecursive(left45, true);
        }
        else if (shadowType == 90)
        {
            menu.setSelectedRecursive(left90, true);
        }
        else
        {
            menu.setSelectedRecursive(no, true);
        }
        // Each listener needs all three views so that a tap can clear the other two. The 45-degree
        // listener takes them as 90, 45, none; the other two take 45, 90, none.
        no.setOnClickListener(new ShadowNoneClickListener(this, left45, left90, no));
        left45.setOnClickListener(new ShadowDegree45ClickListener(this, left90, left45, no));
        left90.setOnClickListener(new ShadowDegree90ClickListener(this, left45, left90, no));
        ColorSelectorBar colorSelectorBar = (ColorSelectorBar) parent.findViewById(R.id.color_selector_bar);
        // Uses the same ColorPalette.backgroundColors array that SwatchAdapter shows as plain fill
        // colors.
        colorSelectorBar.setColors(ColorPalette.backgroundColors);
        colorSelectorBar.setSelectedColor(menu.element.getTextShadowColor());
        colorSelectorBar.setOnIndexSelectListener(new ColorModeListener(this, colorSelectorBar, left45, left90, no));
        return parent;
    }
}
