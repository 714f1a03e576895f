/*
 * Relays the fragment's ViewPager page events to the host's page change listener when both the
 * host and that listener exist. On page selection, the fragment's buttons are updated for the new
 * page first, even when there is no host.
 */
package com.yy.only.fragment;

import android.support.v4.view.ViewPager;

final class ThemeViewPagerPageListener implements
		ViewPager.OnPageChangeListener {

	ThemeViewPagerPageListener(ThemeViewPagerFragment themeviewpagerfragment) {
		fragment = themeviewpagerfragment;
	}

	public final void onPageScrollStateChanged(int i) {
		if (fragment.host != null && fragment.host.getPageChangeListener() != null)
			fragment.host.getPageChangeListener().onPageScrollStateChanged(i);
	}

	public final void onPageScrolled(int i, float f, int j) {
		if (fragment.host != null && fragment.host.getPageChangeListener() != null)
			fragment.host.getPageChangeListener().onPageScrolled(i, f, j);
	}

	public final void onPageSelected(int i) {
		fragment.updateButtons(i);
		if (fragment.host != null && fragment.host.getPageChangeListener() != null)
			fragment.host.getPageChangeListener().onPageSelected(i);
	}

	final ThemeViewPagerFragment fragment;
}
