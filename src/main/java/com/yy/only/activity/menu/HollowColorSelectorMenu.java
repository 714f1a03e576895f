/*
 * Supplies a single colour bar as the menu panel for its element, with no tabs, and takes the
 * panel height from a dimension resource.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

public final class HollowColorSelectorMenu extends HollowTextMenuBase {

	public HollowColorSelectorMenu(BaseDiyController activity) {
		super(activity);
	}

	@Override
	public View createTabHost() {
		View view = LayoutInflater.from(host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
		ColorSelectorBar colorSelectorBar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
		colorSelectorBar.setColors(ColorPalette.backgroundColors);
		// The bar starts on the element's current lower colour and HollowColorListener moves it
		// after each pick, so element must be set before this view is built.
		colorSelectorBar.setSelectedColor(element.getColorBelow());
		colorSelectorBar.setOnIndexSelectListener(new HollowColorListener(this, colorSelectorBar));
		return view;
	}

	@Override
	public int getPanelHeight() {
		return host.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height);
	}

}
