/*
 * Switches the style menu to the below layer when that toggle is clicked in the size tab.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class SizeBelowClickListener implements View.OnClickListener {
	final HollowTextStyleMenu menu;

	SizeBelowClickListener(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.selectBelow();
	}
}
