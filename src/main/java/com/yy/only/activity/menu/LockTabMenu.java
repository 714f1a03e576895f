/*
 * Builds the four-tab style menu for the lock element: colour, font, shimmer and border.
 * AbstractLockMenu calls createMenuView and getMenuHeight when it enters mode 1, and the TabHost
 * asks each factory for its content when that tab is shown. The factories and their listeners
 * reach back through this menu to the activity and the lock element.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.tokyoghoul6.R;

public final class LockTabMenu extends AbstractLockMenu {
    public LockTabMenu(BaseDiyController activity) {
        super(activity);
    }

    @Override
    public final View createMenuView() {
        TabHost tabHost = (TabHost) View.inflate(this.activity.getActivity(), R.layout.menu_view_tab_layout, null);
        // setup must run before tabs are added to a TabHost inflated from a layout.
        tabHost.setup();
        // The localized title serves both as the tab tag and as the indicator text.
        TabHost.TabSpec spec = tabHost.newTabSpec(this.activity.getActivity().getString(R.string.color));
        spec.setIndicator(createTabIndicator(this.activity.getActivity(), this.activity.getActivity().getString(R.string.color)));
        spec.setContent(new ColorTabFactory4(this));
        TabHost.TabSpec spec2 = tabHost.newTabSpec(this.activity.getActivity().getString(R.string.font));
        spec2.setIndicator(createTabIndicator(this.activity.getActivity(), this.activity.getActivity().getString(R.string.font)));
        spec2.setContent(new FontTabFactory(this));
        TabHost.TabSpec spec3 = tabHost.newTabSpec(this.activity.getActivity().getString(R.string.shimmer));
        spec3.setIndicator(createTabIndicator(this.activity.getActivity(), this.activity.getActivity().getString(R.string.shimmer)));
        spec3.setContent(new ShimmerTabFactory(this));
        TabHost.TabSpec spec4 = tabHost.newTabSpec(this.activity.getActivity().getString(R.string.border));
        spec4.setIndicator(createTabIndicator(this.activity.getActivity(), this.activity.getActivity().getString(R.string.border)));
        spec4.setContent(new BorderTabFactory3(this));
        // Tabs are added after all specs are built; this order is the order on screen.
        tabHost.addTab(spec);
        tabHost.addTab(spec2);
        tabHost.addTab(spec3);
        tabHost.addTab(spec4);
        return tabHost;
    }

    @Override
    public final int getMenuHeight() {
        // Height comes from the default menu height dimension, in pixels.
        return this.activity.getActivity().getResources().getDimensionPixelSize(R.dimen.default_menu_view_height);
    }
}
