/*
 * Builds the weather menu's font tab, which holds a typeface list and a text-scale seek bar. Both
 * start from the element's current values, and later changes go to WeatherTypefaceListener and
 * WeatherScaleListener.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.TypefaceListView;

final class WeatherFontTabFactory implements TabHost.TabContentFactory
{
    final WeatherEditMenu menu;

    WeatherFontTabFactory(WeatherEditMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag)
    {
        View view = View.inflate(menu.activity.getActivity(), R.layout.text_menu_view_typeface_tab_layout, null);
        TypefaceListView listView = (TypefaceListView) view.findViewById(R.id.typeface_list_view);

        listView.loadTypefaces();
        listView.setOnItemIndexListener(new WeatherTypefaceListener(this));
        listView.setSelectedTypeface(menu.element.getTypefaceId());
        
        // With a max of 100, a scale of 1.1 gives (1.1 - 0.2) * 100 / 1.8 = 50, which
        // WeatherScaleListener maps back to 1.1; that listener divides by 100 rather than by
        // getMax.
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seeker);
        // text scale spans 0.2 to 2.0 over the seek bar range
        seekBar.setProgress((int) ((menu.element.getTextScale() - 0.2f) * seekBar.getMax() / 1.8f));
        
        // The listener is attached after setProgress, so the starting position is not written back
        // as a scale.
        seekBar.setOnSeekBarChangeListener(new WeatherScaleListener(this));
        
        return view;
    }
}
