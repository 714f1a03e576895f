/*
 * Handles a colour pick in the hollow-text colour tab by writing it to the element, then showing
 * on the bar the colour stored for the layer being edited.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class ColorChangeListener2 implements IndexSelectListener {
	final HollowTextStyleMenu owner;
	final ColorSelectorBar colorBar;

	ColorChangeListener2(HollowTextStyleMenu owner, ColorSelectorBar colorBar) {
		this.owner = owner;
		this.colorBar = colorBar;
	}

	@Override
	public void onIndexSelected(int index) {
		// The chosen color is applied to both layers.
		if (owner.below) {
			owner.element.setColorBelow(index);
			owner.element.setColorAbove(index);
			// The bar reads the colour back from the element instead of reusing index, so it shows
			// whatever value the element kept.
			colorBar.setSelectedColor(owner.element.getColorBelow());
		} else {
			owner.element.setColorBelow(index);
			owner.element.setColorAbove(index);
			colorBar.setSelectedColor(owner.element.getColorAbove());
		}
	}
}
