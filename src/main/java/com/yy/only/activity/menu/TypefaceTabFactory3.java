/*
 * Builds the font tab. The typeface list is loaded, wired to TypefaceSelectListener2, and set to
 * the element's current typeface ID.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.TypefaceListView;

final class TypefaceTabFactory3 implements TabHost.TabContentFactory
{
    final TextMenuView menu;

    TypefaceTabFactory3(TextMenuView textMenu)
    {
        menu = textMenu;
    }

    @Override
    public final View createTabContent(String tag)
    {
        // The typeface-tab layout is inflated directly; the parent view is returned as the tab
        // content.
        View parent = View.inflate(menu.activity.getActivity(), R.layout.text_menu_view_typeface_tab_layout, null);
        TypefaceListView typefaceListView = (TypefaceListView) parent.findViewById(R.id.typeface_list_view);
        // Typefaces are loaded before the current ID is selected, so there are list entries to
        // select from.
        typefaceListView.loadTypefaces();
        typefaceListView.setOnItemIndexListener(new TypefaceSelectListener2(this));
        // Reads menu.element with no null check, so an element must be set when the tab is built.
        typefaceListView.setSelectedTypeface(menu.element.getTypefaceId());
        // Hides the layout's seek bar container, leaving only the list in this tab.
        parent.findViewById(R.id.seeker_container).setVisibility(View.GONE);
        return parent;
    }
}
