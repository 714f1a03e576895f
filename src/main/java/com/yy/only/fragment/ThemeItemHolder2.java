/*
 * Holds one cell's thumbnail view and default placeholder view for the no-result adapter, kept as
 * the cell's tag.
 */
package com.yy.only.fragment;

import android.view.View;

import com.yy.only.view.ThemeListItemView;

final class ThemeItemHolder2 {
	ThemeItemHolder2(SearchWithNoResultFragment searchwithnoresultfragment) {
		fragment = searchwithnoresultfragment;
	}

	ThemeListItemView thumbnail;
	View defaultView;
	final SearchWithNoResultFragment fragment;
}
