/*
 * Builds the content of the sticky menu's first tab as a nested TabHost with three sub-tabs and a
 * gallery button that starts image picking. Each sub-tab is filled by its own factory, which
 * TabHost calls when that tab's content is needed. Each factory and listener keeps a reference
 * back to this object, and its menu field leads to the StickyEditMenu that applies the choices. A
 * new nested host is inflated on every call.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;

final class StickyTabFactory4 implements TabHost.TabContentFactory
{
    final StickyEditMenu menu;

    StickyTabFactory4(StickyEditMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag)
    {
        // Uses its own layout rather than the outer menu_view_tab_layout because that layout also
        // holds the gallery button.
        TabHost tabHost = (TabHost) View.inflate(menu.activity.getActivity(), R.layout.sticky_menu_view_tab_host_layout, null);

        // setup() must run before the sub-tabs are added to this inflated TabHost.
        tabHost.setup();

        // The gallery button lives in the layout, not in a tab, so it stays reachable whichever
        // sub-tab is showing.
        View galleryBtn = tabHost.findViewById(R.id.gallery);

        galleryBtn.setOnClickListener(new GalleryClickListener5(this));

        // As in the outer menu, the localized label string serves as each sub-tab's tag.
        TabHost.TabSpec tab1 = tabHost.newTabSpec(menu.activity.getActivity().getString(R.string.cartoon));
        TabHost.TabSpec tab2 = tabHost.newTabSpec(menu.activity.getActivity().getString(R.string.lol_en));
        TabHost.TabSpec tab3 = tabHost.newTabSpec(menu.activity.getActivity().getString(R.string.xuancai));
        
        tab1.setIndicator(EditMenu.createTabIndicator(menu.activity.getActivity(), menu.activity.getActivity().getString(R.string.cartoon)));
        tab2.setIndicator(EditMenu.createTabIndicator(menu.activity.getActivity(), menu.activity.getActivity().getString(R.string.lol_en)));
        tab3.setIndicator(EditMenu.createTabIndicator(menu.activity.getActivity(), menu.activity.getActivity().getString(R.string.xuancai)));

        // The cartoon sub-tab gets this factory so its picks can reach menu.applyBitmap.
        tab1.setContent(new StickyCartoonTabFactory(this));
        tab2.setContent(new StickyTabFactory(this)); 
        tab3.setContent(new ColorTabFactory(this));

        tabHost.addTab(tab1);
        tabHost.addTab(tab2);
        tabHost.addTab(tab3);

        return tabHost;
    }
}
