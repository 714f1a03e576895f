/*
 * Builds the font tab of the plugin menu: a typeface list is loaded, wired to TypefaceListener,
 * and set to the plugin's current typeface.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.TypefaceListView;

final class TypefaceTabFactory implements TabHost.TabContentFactory {
    final PluginMenu menu;

    TypefaceTabFactory(PluginMenu menu) {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag) {
        View view = View.inflate(menu.activity.getActivity(), R.layout.text_menu_view_typeface_tab_no_size_layout, null);
        TypefaceListView typefaceListView = (TypefaceListView) view.findViewById(R.id.typeface_list_view);
        // Typefaces are loaded before the current one is selected, so the selection has a filled
        // list to match against.
        typefaceListView.loadTypefaces();
        typefaceListView.setOnItemIndexListener(new TypefaceListener(this));
        typefaceListView.setSelectedTypeface(menu.plugin.getTypefaceId());
        return view;
    }

}
