package com.yy.only.fragment;

import android.os.Bundle;

import com.yy.only.common.OnlyApplication;

/**
 * The themes of one category (argument EXTRA_KEY_CATEGORY_CODE; 1 is the recently hot list). The
 * list of the last visit is shown at once, then the server's first page replaces it.
 */
public class CategoryThemeListFragment extends OnlineThemeGridListFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must be set. A missing code falls back to 1, the recently hot list.
		listType = getArguments().getInt("EXTRA_KEY_CATEGORY_CODE", 1);
		// Posted to the main handler rather than run here, so it runs after onCreate returns.
		OnlyApplication.getInstance().getMainHandler().post(new CategoryLoadRunnable(this));
	}

	/**
	 * Fills the grid's list with the themes kept from the last visit.
	 */
	final void createListAdapter() {
		// One key per category, e.g. KEY_CATEGORY_LIST5 for code 5, so each category keeps its own
		// list.
		showKeptThemes("KEY_CATEGORY_LIST" + listType);
	}

	/**
	 * Asks the server for the first page.
	 */
	final void loadPreviousThemes() {
		refresh();
	}
}
