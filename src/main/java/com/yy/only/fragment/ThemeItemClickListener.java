/*
 * Click listener bound to one list position; it forwards the clicked view and that position to the
 * online theme list fragment's onThemeItemClick.
 */
package com.yy.only.fragment;

import android.view.View;

final class ThemeItemClickListener implements View.OnClickListener {
	ThemeItemClickListener(OnlineThemeListFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		fragment.onThemeItemClick(view, position);
	}

	private final OnlineThemeListFragment fragment;
	private final int position;
}
