/*
 * Builds the size tab and keeps its view in menu.sizeView, so later layer switches can refresh its
 * toggles and seek bar.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

final class SizeTabFactory2 implements TabHost.TabContentFactory {
	final HollowTextStyleMenu menu;

	SizeTabFactory2(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public View createTabContent(String tag) {
		menu.sizeView = menu.createSizeTab();
		return menu.sizeView;
	}
}
