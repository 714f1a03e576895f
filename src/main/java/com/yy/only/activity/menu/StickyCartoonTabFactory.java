/*
 * Builds the cartoon sub-tab of the sticky image picker. It wraps a horizontal sticky image list
 * in a FrameLayout and sends each picked bitmap to StickyImageListener2, which applies it through
 * the sticky menu.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageHListView;

final class StickyCartoonTabFactory implements TabHost.TabContentFactory
{
	final StickyTabFactory4 menu;

	StickyCartoonTabFactory(StickyTabFactory4 menu)
	{
		this.menu = menu;
	}

	@Override
	public final View createTabContent(String tag)
	{
		StickyImageHListView stickyImageHListView = new StickyImageHListView(menu.menu.activity.getActivity());
		// Category 1 is passed to the list unchanged.
		stickyImageHListView.setCategory(1);
		stickyImageHListView.setOnBitmapPickListener(new StickyImageListener2(this));

		FrameLayout frameLayout = new FrameLayout(menu.menu.activity.getActivity());
		// The list is fixed at 75 dp tall and centered, so the frame can fill the tab area without
		// stretching the list vertically.
		frameLayout.addView(stickyImageHListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75.0f), Gravity.CENTER));

		return frameLayout;
	}
}
