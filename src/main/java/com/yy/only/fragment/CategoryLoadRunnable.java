/*
 * Runnable that first builds the category fragment's list adapter and then loads its previously
 * stored themes, in that order.
 */
package com.yy.only.fragment;

final class CategoryLoadRunnable implements Runnable {
	final CategoryThemeListFragment fragment;

	CategoryLoadRunnable(CategoryThemeListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		fragment.createListAdapter();
		fragment.loadPreviousThemes();
	}
}
