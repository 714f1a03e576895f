package com.yy.only.fragment;

/**
 * Receives page events from the theme pager by page index.
 */
public interface ThemeViewPagerListener {
	
	public abstract void onPageLoaded(int i);
	
	public abstract void onPageRemoved(int i);
	
	public abstract void onPageDownloaded(int i);
	
	public abstract void onPageShared(int i);
}
