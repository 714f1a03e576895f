/*
 * Stores the typeface index picked in the list on the hollow-text layer currently selected, below
 * or above.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ItemIndexListener;

final class TypefaceSelectListener implements ItemIndexListener {
	final HollowTextStyleMenu menu;

	TypefaceSelectListener(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onIndexChanged(int index) {
		if (menu.below) {
			menu.element.setTypefaceBelow(index);
		} else {
			menu.element.setTypefaceAbove(index);
		}
	}
}
