/*
 * Builds the xuancai sub-tab. It has a colour bar over the background palette that starts on the
 * shader colour of the selected item. It also has a category-0 image list, full width and 75 dp
 * tall, placed in the layout's sticky_list_container. Colour picks go to XuancaiColorListener, and
 * image picks go to BorderImageCallback, which receives the same bar.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.StickyImageHListView;

final class XuancaiTabFactory implements TabHost.TabContentFactory {
	final StickyTabFactory2 owner;

	XuancaiTabFactory(StickyTabFactory2 owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		// The layout is inflated on each call, so each time the tab content is created it gets its
		// own bar and list.
		View view = View.inflate(owner.owner.host.getActivity(), R.layout.sticky_menu_view_tab_mono_layout, null);

		final ColorSelectorBar colorBar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
		colorBar.setColors(ColorPalette.backgroundColors);
		colorBar.setSelectedColor(owner.owner.lockElement.getItemColorShader(owner.owner.selectedIndex));
		colorBar.setOnIndexSelectListener(new XuancaiColorListener(this, colorBar));

		StickyImageHListView listView = new StickyImageHListView(owner.owner.host.getActivity());

		listView.setCategory(0);

		listView.setOnBitmapPickListener(new BorderImageCallback(this, colorBar));

		FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.sticky_list_container);
		frameLayout.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75), Gravity.CENTER));
		return view;
	}
}
