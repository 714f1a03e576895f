/*
 * Builds the calendar menu's font tab, which holds a typeface list and a text-scale seek bar. Both
 * start from the element's current values, and later changes go to TextTypefaceListener and
 * TextScaleListener.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.TypefaceListView;

final class TextFontTabFactory implements TabHost.TabContentFactory
{
    final CalendarEditionFlow menu;

    TextFontTabFactory(CalendarEditionFlow menu)
    {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag)
    {
        View view = View.inflate(menu.activity.getActivity(), R.layout.text_menu_view_typeface_tab_layout, null);
        TypefaceListView listView = (TypefaceListView) view.findViewById(R.id.typeface_list_view);

        listView.loadTypefaces();
        listView.setOnItemIndexListener(new TextTypefaceListener(this));
        listView.setSelectedTypeface(menu.element.getTypefaceId());
        
        // Worked example: a scale of 2.05 gives (2.05 - 0.1) / 3.9 * 100 = 50, which
        // TextScaleListener maps back to 2.05; the int cast truncates.
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seeker);
        // text scale spans 0.1 to 4.0 over progress 0 to 100
        seekBar.setProgress((int) ((menu.element.getTextScale() - 0.1f) / 3.9f * 100));
        // The listener is attached after setProgress, so setting the starting position does not
        // write a scale back to the element.
        seekBar.setOnSeekBarChangeListener(new TextScaleListener(this));
        
        return view;
    }
}
