/*
 * Reacts to a pick in a colour bar by setting both the lower and upper colours of the menu's
 * element to the picked position, then syncing the bar to the element's lower colour.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class HollowColorListener implements IndexSelectListener {
	private final ColorSelectorBar bar;
	private final HollowColorSelectorMenu owner;

	HollowColorListener(HollowColorSelectorMenu owner, ColorSelectorBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onIndexSelected(int position) {
		// Picks that arrive while the menu has no element are ignored.
		if (owner.element != null) {
			owner.element.setColorBelow(position);
			owner.element.setColorAbove(position);
			bar.setSelectedColor(owner.element.getColorBelow());
		}

	}
}
