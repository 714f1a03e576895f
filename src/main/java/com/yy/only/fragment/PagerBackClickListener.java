/*
 * Forwards a click on its view to the pager fragment's onDiyClick. The clicked view is ignored.
 */
package com.yy.only.fragment;

import android.view.View;

final class PagerBackClickListener implements View.OnClickListener {
	PagerBackClickListener(ThemeViewPagerFragment themeviewpagerfragment) {
		fragment = themeviewpagerfragment;
	}

	public final void onClick(View view) {
		fragment.onDiyClick();
	}

	final ThemeViewPagerFragment fragment;
}
