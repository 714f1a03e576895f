/*
 * Builds the text menu's color tab from a layout. It holds a horizontal swatch list, filled by
 * SwatchAdapter and handled by SwatchClickListener, and an alpha seek bar bound to
 * ColorSeekListener.
 */
package com.yy.only.activity.menu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.hlistview.widget.HListView;

final class ColorTabFactory3 implements TabHost.TabContentFactory
{
    final TextMenuView menu;

    ColorTabFactory3(TextMenuView textMenu)
    {
        menu = textMenu;
    }

    @Override
    public final View createTabContent(String tag)
    {
        // Inflated with a null parent, so the root's layout parameters come from the tab host that
        // adds it.
        View parent = LayoutInflater.from(menu.activity.getActivity()).inflate(R.layout.text_menu_view_color_tab_layout, null);
        HListView hListView = (HListView) parent.findViewById(R.id.style_selector);
        hListView.setBackgroundColor(Color.argb(0x1e, 0x30, 0x30, 0x30));
        hListView.a(new ColorDrawable(Color.TRANSPARENT));
        hListView.b(new ColorDrawable(Color.argb(0x1e, 0x30, 0x30, 0x30)));
        hListView.n(ScreenUtils.dpToPx(1));
        hListView.a(new SwatchAdapter(menu));
        hListView.a(new SwatchClickListener(menu));
        SeekBar seekBar = (SeekBar) parent.findViewById(R.id.seeker);
        // Reads menu.element with no null check, so the tab must be built while an element is set.
        // A text alpha of 0.4 gives a progress of 40. The value is set before the listener is
        // attached, so it is not written back to the element.
        seekBar.setProgress((int) (menu.element.getTextAlpha() * 100));
        seekBar.setOnSeekBarChangeListener(new ColorSeekListener(this));
        return parent;
    }
}
