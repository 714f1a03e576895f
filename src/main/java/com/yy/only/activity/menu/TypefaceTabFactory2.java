/*
 * Builds the font tab and keeps its view in menu.typefaceView, so later layer switches can refresh
 * its toggles and list.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

final class TypefaceTabFactory2 implements TabHost.TabContentFactory {
	final HollowTextStyleMenu menu;

	TypefaceTabFactory2(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public View createTabContent(String tag) {
		menu.typefaceView = menu.createTypefaceTab();
		return menu.typefaceView;
	}
}
