/*
 * Switches the style menu to the below layer when that toggle is clicked in the font tab.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class TypefaceBelowClickListener implements View.OnClickListener {
	final HollowTextStyleMenu menu;

	TypefaceBelowClickListener(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.selectBelow();
	}
}
