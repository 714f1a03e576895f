/*
 * Builds the xuancai tab of the shape menu. It is a category 0 sticky image list, full width and
 * 75 dp high, centred in a frame, and its picks go to XuancaiImageListener.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageHListView;

final class ShapeTabXuancaiFactory implements TabHost.TabContentFactory {
	final ShapeTabMenu owner;

	ShapeTabXuancaiFactory(ShapeTabMenu owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		final StickyImageHListView part2List = new StickyImageHListView(owner.activity.getActivity());
		// This tab uses category 0; the cartoon and lol tabs of this menu use 1 and 4.
		part2List.setCategory(0);
		part2List.setOnBitmapPickListener(new XuancaiImageListener(this));
		FrameLayout frame = new FrameLayout(owner.activity.getActivity());
		frame.addView(part2List, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75), Gravity.CENTER));
		return frame;
	}
}
