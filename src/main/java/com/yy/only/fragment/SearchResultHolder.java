/*
 * Holds one search result cell's theme view and default view, plus a key string, for reuse.
 */
package com.yy.only.fragment;

import android.view.View;

import com.yy.only.view.ThemeListItemView;

final class SearchResultHolder {
	SearchResultHolder(SearchWithResultFragment searchwithresultfragment) {
		fragment = searchwithresultfragment;
	}

	ThemeListItemView themeView;
	View defaultView;
	String key;
	final SearchWithResultFragment fragment;
}
