/*
 * Forwards a click on its view to the pager fragment's onShareClick. The clicked view is ignored.
 */
package com.yy.only.fragment;

import android.view.View;

final class PagerNextClickListener implements View.OnClickListener {
	PagerNextClickListener(ThemeViewPagerFragment themeviewpagerfragment) {
		fragment = themeviewpagerfragment;
	}

	public final void onClick(View view) {
		fragment.onShareClick();
	}

	final ThemeViewPagerFragment fragment;
}
