/*
 * Builds the three-tab edit menu for DIY text elements: colour, font and shimmer. The TabHost asks
 * each tab's factory for its content when that tab is shown, and the factories and their listeners
 * reach back through this menu to its activity and element. getMenuHeight gives the fixed height
 * used when the menu is shown.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.tokyoghoul6.R;

public final class DiyTabMenu extends ElementEditMenu3 {
    public DiyTabMenu(BaseDiyController activity) {
        super(activity);
    }

    @Override
    public final View createMenuView() {
        TabHost tabHost = (TabHost) View.inflate(this.activity.getActivity(), R.layout.menu_view_tab_layout, null);
        // setup must run before tabs are added to a TabHost inflated from a layout.
        tabHost.setup();
        // The localized title doubles as the tab tag and as the indicator text.
        TabHost.TabSpec spec = tabHost.newTabSpec(this.activity.getActivity().getString(R.string.color));
        spec.setIndicator(createTabIndicator(this.activity.getActivity(), this.activity.getActivity().getString(R.string.color)));
        spec.setContent(new DiyColorTabFactory(this));
        TabHost.TabSpec spec2 = tabHost.newTabSpec(this.activity.getActivity().getString(R.string.font));
        spec2.setIndicator(createTabIndicator(this.activity.getActivity(), this.activity.getActivity().getString(R.string.font)));
        spec2.setContent(new DiyFontTabFactory(this));
        TabHost.TabSpec spec3 = tabHost.newTabSpec(this.activity.getActivity().getString(R.string.shimmer));
        spec3.setIndicator(createTabIndicator(this.activity.getActivity(), this.activity.getActivity().getString(R.string.shimmer)));
        spec3.setContent(new DiyShimmerTabFactory(this));
        // Tabs are added only after all three specs are built; their order here is the order on
        // screen.
        tabHost.addTab(spec);
        tabHost.addTab(spec2);
        tabHost.addTab(spec3);
        return tabHost;
    }

    @Override
    public final int getMenuHeight() {
        // Height comes from a dimension resource, so it is already in pixels.
        return this.activity.getActivity().getResources().getDimensionPixelSize(R.dimen.default_menu_view_height);
    }
}
