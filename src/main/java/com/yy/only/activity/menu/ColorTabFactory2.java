/*
 * Passes colour-tab creation to HollowTextStyleMenu.createColorTab; unlike the font, size and
 * opacity factories, it does not store the returned view.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

final class ColorTabFactory2 implements TabHost.TabContentFactory {
	final HollowTextStyleMenu menu;

	ColorTabFactory2(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public View createTabContent(String tag) {
		return menu.createColorTab();
	}
}
