/*
 * Builds the date menu's font tab, a typeface list without a size control. It loads the typefaces,
 * sends later picks to DateTypefaceListener and selects the element's current typeface id.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.TypefaceListView;

final class DateTypefaceTabFactory implements TabHost.TabContentFactory
{
    final DateEditMenu menu;

    DateTypefaceTabFactory(DateEditMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag)
    {
        View view = View.inflate(menu.activity.getActivity(), R.layout.text_menu_view_typeface_tab_no_size_layout, null);
        TypefaceListView listView = (TypefaceListView) view.findViewById(R.id.typeface_list_view);

        listView.loadTypefaces();
        listView.setOnItemIndexListener(new DateTypefaceListener(this));
        // Reads menu.element directly, so this runs only while an element is attached; the list
        // opens with that typeface marked.
        listView.setSelectedTypeface(menu.element.getTypefaceId());

        return view;
    }
}
