package com.yy.only.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Feeds the tab host's tab specs to a ViewPager. Each page's fragment is built by reflection from
 * the spec's class.
 */
final class FragmentTabAdapter extends FragmentPagerAdapter {
    final YFragmentTabHost tabHost;

    FragmentTabAdapter(YFragmentTabHost host, FragmentManager fm) {
        super(fm);
        this.tabHost = host;
    }

    @Override
    public final int getCount() {
        return this.tabHost.tabSpecs.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // A new fragment is created through the no-argument constructor each time the pager asks
        // for one.
        FragmentTabSpec tabSpec = this.tabHost.tabSpecs.get(position);
        Fragment fragment = null;

        try {
            fragment = (Fragment) tabSpec.clazz.newInstance();
            fragment.setArguments(tabSpec.args);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return fragment;
    }
}
