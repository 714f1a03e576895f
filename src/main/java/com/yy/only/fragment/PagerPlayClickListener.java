/*
 * Forwards a click on its view to the pager fragment's onUseCenterClick. The clicked view is
 * ignored.
 */
package com.yy.only.fragment;

import android.view.View;

final class PagerPlayClickListener implements View.OnClickListener {
	PagerPlayClickListener(ThemeViewPagerFragment themeviewpagerfragment) {
		fragment = themeviewpagerfragment;
	}

	public final void onClick(View view) {
		fragment.onUseCenterClick();
	}

	final ThemeViewPagerFragment fragment;
}
