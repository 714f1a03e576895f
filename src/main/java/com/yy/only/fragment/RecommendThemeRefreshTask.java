/*
 * Runnable wrapper that calls the recommended theme list fragment's refresh when run.
 */
package com.yy.only.fragment;

final class RecommendThemeRefreshTask implements Runnable
{
	RecommendThemeRefreshTask(RecommendThemeListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.refresh();
	}

	private final RecommendThemeListFragment fragment;
}
