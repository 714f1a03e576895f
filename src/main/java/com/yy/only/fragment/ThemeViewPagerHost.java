/*
 * Supplies a pager fragment with its adapter, page change listener and button listener.
 */
package com.yy.only.fragment;

import android.support.v4.view.ViewPager;

public interface ThemeViewPagerHost {
	
	public ThemeViewPagerAdapter getPagerAdapter();
	
	public ViewPager.OnPageChangeListener getPageChangeListener();
	
	public ThemeViewPagerListener getPagerListener();
}
