/*
 * Forwards page selections to the list fragment and reports a newly selected theme only when the
 * user's own drag ends on a different page, using isDragging and dragStartPage on the fragment as
 * shared state.
 */
package com.yy.only.fragment;

import android.support.v4.view.ViewPager;

import com.yy.only.report.ReportManager;

final class ThemePageChangeListener implements ViewPager.OnPageChangeListener {
	final OnlineThemeListFragment fragment;
	
	ThemePageChangeListener(OnlineThemeListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		fragment.onPageChanged(position);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (fragment.pagerHost != null && fragment.pagerHost.getPagerFragment() != null) {
			ViewPager pager = fragment.pagerHost.getPagerFragment().getViewPager();
			if (pager != null) {
				// Example: a drag starting on page 2 that settles on page 3 reports the theme at
				// 3; one that settles back on 2 reports nothing.
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					fragment.isDragging = true;
					fragment.dragStartPage = pager.getCurrentItem();
				} else if (state == ViewPager.SCROLL_STATE_IDLE) {
					if (fragment.isDragging) {
						int newPos = pager.getCurrentItem();
						if (fragment.dragStartPage != newPos) {// 当前主题选择改变，上报
							ReportManager.getInstance().reportThemeSelected(fragment.getActivity(), fragment.getThemes().get(newPos).getThemeID());
						}
					}
					// Reset on every idle state so the next gesture starts clean.
					fragment.isDragging = false;
					fragment.dragStartPage = -1;
				}
			}
		}
	}
}
