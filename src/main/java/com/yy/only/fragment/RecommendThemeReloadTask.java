/*
 * Runnable that empties the fragment's theme list and then loads the themes again, in that order.
 */
package com.yy.only.fragment;

final class RecommendThemeReloadTask implements Runnable
{
	RecommendThemeReloadTask(RecommendThemeListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.clearThemes();
		fragment.loadThemes();
	}

	private final RecommendThemeListFragment fragment;
}
