/*
 * Builds the content of one inner sticker sub-tab. It creates a horizontal image list of category
 * 1 that is full width and 75 dp tall, centred in a FrameLayout. Picks from the list go through
 * CartoonBitmapListener to the sticky menu.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageHListView;

final class CartoonTabFactory implements TabHost.TabContentFactory {
	final StickyTabFactory2 owner;

	CartoonTabFactory(StickyTabFactory2 owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		// owner.owner is the StickyMenu, so both views use its controller's activity as their
		// context.
		StickyImageHListView imageListView = new StickyImageHListView(owner.owner.host.getActivity());
		imageListView.setCategory(1);
		imageListView.setOnBitmapPickListener(new CartoonBitmapListener(this));
		FrameLayout frameLayout = new FrameLayout(owner.owner.host.getActivity());
		frameLayout.addView(imageListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75), Gravity.CENTER));
		return frameLayout;
	}
}
