/*
 * Forwards a click on its view to the pager fragment's onResetPasswordClick. The clicked view is
 * ignored.
 */
package com.yy.only.fragment;

import android.view.View;

final class PagerShareClickListener implements View.OnClickListener {
	PagerShareClickListener(ThemeViewPagerFragment themeviewpagerfragment) {
		fragment = themeviewpagerfragment;
	}

	public final void onClick(View view) {
		fragment.onResetPasswordClick();
	}

	final ThemeViewPagerFragment fragment;
}
