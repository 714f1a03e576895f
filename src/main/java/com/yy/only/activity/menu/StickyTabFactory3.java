/*
 * Builds the sticky tab's content, which is itself a nested TabHost. It holds a gallery button
 * that starts an image pick through the owning StickyMenuPage, and three sub-tabs whose contents
 * come from CartoonTabFactory2, StickyHListTabFactory and MonoColorTabFactory. Each sub-tab uses
 * the same string resource for its tag and its indicator label.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;

final class StickyTabFactory3 implements TabHost.TabContentFactory {
    final StickyMenuPage owner;

    StickyTabFactory3(StickyMenuPage owner) {
        this.owner = owner;
    }

    @Override
    public final View createTabContent(String tag) {
        View view = View.inflate(owner.activity.getActivity(),
                R.layout.sticky_menu_view_tab_host_layout, null);
        // The inflated layout root is cast directly, so that layout's root must be a TabHost.
        TabHost tabHost = (TabHost) view;
        // setup must run before addTab on a TabHost that is not hosted by a TabActivity.
        tabHost.setup();

        View gallery = view.findViewById(R.id.gallery);
        gallery.setOnClickListener(new GalleryClickListener(this));

        TabHost.TabSpec cartoonTabSpec = tabHost.newTabSpec(owner.activity.getActivity()
                .getString(R.string.cartoon));
        cartoonTabSpec.setIndicator(EditMenu.createTabIndicator(
                owner.activity.getActivity(), owner.activity.getActivity()
                        .getString(R.string.cartoon)));
        cartoonTabSpec.setContent(new CartoonTabFactory2(this));

        TabHost.TabSpec lolTabSpec = tabHost.newTabSpec(owner.activity.getActivity()
                .getString(R.string.lol_en));
        lolTabSpec.setIndicator(EditMenu.createTabIndicator(
                owner.activity.getActivity(), owner.activity.getActivity()
                        .getString(R.string.lol_en)));
        lolTabSpec.setContent(new StickyHListTabFactory(this));

        TabHost.TabSpec xuancaiTabSpec = tabHost.newTabSpec(owner.activity.getActivity()
                .getString(R.string.xuancai));
        xuancaiTabSpec.setIndicator(EditMenu.createTabIndicator(
                owner.activity.getActivity(), owner.activity.getActivity()
                        .getString(R.string.xuancai)));
        xuancaiTabSpec.setContent(new MonoColorTabFactory(this));

        // The tabs are added only after all three specs are built, and the order of adding fixes
        // their indices at 0, 1 and 2.
        tabHost.addTab(cartoonTabSpec);
        tabHost.addTab(lolTabSpec);
        tabHost.addTab(xuancaiTabSpec);
        return view;
    }
}
