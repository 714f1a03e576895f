/*
 * Sets or reloads pages, reports whether the pager shows, and returns its fragment.
 */
package com.yy.only.fragment;

public interface ThemeViewPagerOwner {
	
	public void setCurrentPage(int i);
	
	public void reloadPages();
	
	public boolean isPagerShowing();
	
	public ThemeViewPagerFragment getPagerFragment();
}
