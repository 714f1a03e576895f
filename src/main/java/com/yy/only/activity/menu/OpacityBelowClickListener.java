/*
 * Switches the style menu to the below layer when that toggle is clicked in the opacity tab.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class OpacityBelowClickListener implements View.OnClickListener {
	final HollowTextStyleMenu menu;

	OpacityBelowClickListener(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.selectBelow();
	}
}
