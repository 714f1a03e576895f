/*
 * Retry button handler that asks the search fragment to load the hot tags again.
 */
package com.yy.only.fragment;

import android.view.View;

final class SearchRetryClickListener implements View.OnClickListener
{
	SearchRetryClickListener(SearchWithDefaultTagFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		fragment.loadHotTags();
	}

	private final SearchWithDefaultTagFragment fragment;
}
