/*
 * Pager adapter that builds pages from the list fragment's theme list, taking each page view from
 * the fragment, and answers per-position questions about whether a theme is the applied one or has
 * extra info.
 */
package com.yy.only.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.theme.ThemeManager;

final class OnlineThemePagerAdapter extends ThemeViewPagerAdapter {
	final OnlineThemeListFragment fragment;

	OnlineThemePagerAdapter(OnlineThemeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		return fragment.getThemes().size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// A null page view is not added; null is still returned as the page key, which destroyItem
		// then ignores.
		View pageView = fragment.getPageView(position);
		if(pageView != null){
			container.addView(pageView);
		}

		return pageView;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		if (object != null) {
			container.removeView((View) object);
		}
	}

	@Override
	public final int getItemPosition(Object object) {
		// Returning POSITION_NONE makes ViewPager destroy and re-create every page on
		// notifyDataSetChanged, so changes to the theme list show up.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final boolean isCurrentTheme(int position) {
		// Out-of-range positions, such as -1 or the list size, return false instead of throwing.
		if (position >= 0 && position < fragment.getThemes().size()) {
			final String resId = ThemeManager.getAppliedThemeId();
			final ThemePackageModel themePackageModel = fragment.getThemes().get(position);
			if (resId.equals(themePackageModel.getThemeID())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean hasExtraInfo(int position) {
		if (position >= 0 && position < fragment.getThemes().size()) {
			return fragment.getThemes().get(position).getExtraInfo() != null;
		}
		return false;
	}
}
