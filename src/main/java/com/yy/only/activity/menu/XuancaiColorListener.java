/*
 * Applies a palette pick to the colour shader of the sticky element's selected item, then shows on
 * the bar the value lockElement stored. owner.owner.owner leads through XuancaiTabFactory and
 * StickyTabFactory2 to the StickyMenu, and selectedIndex is read again on each pick.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class XuancaiColorListener implements IndexSelectListener {
	final XuancaiTabFactory owner;
	final ColorSelectorBar colorBar;

	XuancaiColorListener(XuancaiTabFactory owner, ColorSelectorBar colorBar) {
		this.owner = owner;
		this.colorBar = colorBar;
	}

	@Override
	public void onIndexSelected(int index) {
		owner.owner.owner.lockElement.setItemColorShader(owner.owner.owner.selectedIndex, index);
		colorBar.setSelectedColor(owner.owner.owner.lockElement.getItemColorShader(owner.owner.owner.selectedIndex));
	}
}
