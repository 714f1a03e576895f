/*
 * Switches the style menu to the above layer when that toggle is clicked in the font tab.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class TypefaceAboveClickListener implements View.OnClickListener {
	final HollowTextStyleMenu menu;

	TypefaceAboveClickListener(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.selectAbove();
	}
}
