/*
 * Builds the cartoon tab of the shape menu. It is a category 1 sticky image list, full width and
 * 75 dp high, centred in a frame, and its picks go to CartoonImageListener.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageHListView;

final class ShapeTabCartoonFactory implements TabHost.TabContentFactory {

	final ShapeTabMenu owner;

	ShapeTabCartoonFactory(ShapeTabMenu owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		final StickyImageHListView cartoonListView = new StickyImageHListView(owner.activity.getActivity());
		// The sticker menu's cartoon tab loads this same category, 1.
		cartoonListView.setCategory(1);
		cartoonListView.setOnBitmapPickListener(new CartoonImageListener(this));
		FrameLayout frame = new FrameLayout(owner.activity.getActivity());
		frame.addView(cartoonListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75), Gravity.CENTER));
		return frame;
	}
}
