/*
 * Switches the style menu to the above layer when that toggle is clicked in the opacity tab.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class OpacityAboveClickListener implements View.OnClickListener {
	final HollowTextStyleMenu menu;

	OpacityAboveClickListener(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.selectAbove();
	}
}
