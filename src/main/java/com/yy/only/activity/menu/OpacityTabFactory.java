/*
 * Builds the opacity tab and keeps its view in menu.opacityView, so later layer switches can
 * refresh its toggles and seek bar.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

final class OpacityTabFactory implements TabHost.TabContentFactory {
	final HollowTextStyleMenu menu;

	OpacityTabFactory(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public View createTabContent(String tag) {
		menu.opacityView = menu.createOpacityTab();
		return menu.opacityView;
	}
}
