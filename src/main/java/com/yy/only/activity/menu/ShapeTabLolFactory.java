/*
 * Builds the lol tab of the shape menu. It is a category 4 sticky image list, full width and 75 dp
 * high, centred in a frame, and its picks go to LolImageListener.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageHListView;

final class ShapeTabLolFactory implements TabHost.TabContentFactory {
	final ShapeTabMenu owner;

	ShapeTabLolFactory(ShapeTabMenu owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		final StickyImageHListView lolListView = new StickyImageHListView(owner.activity.getActivity());
		// The sticker menu's lol tab loads this same category, 4.
		lolListView.setCategory(4);
		lolListView.setOnBitmapPickListener(new LolImageListener(this));

		FrameLayout frame = new FrameLayout(owner.activity.getActivity());
		frame.addView(lolListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75), Gravity.CENTER));

		return frame;
	}
}
