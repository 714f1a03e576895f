package com.yy.only.fragment;

import android.support.v4.view.PagerAdapter;

/**
 * Pages of the theme pager; the pager asks it which page shows the applied theme and which theme
 * carries extra info.
 */
public abstract class ThemeViewPagerAdapter extends PagerAdapter {

	/**
	 * Both methods take the pager's page index as PagerAdapter counts it.
	 */
	public abstract boolean isCurrentTheme(int position);

	public abstract boolean hasExtraInfo(int position);
}
