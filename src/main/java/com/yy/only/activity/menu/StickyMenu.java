/*
 * Edit menu for a sticky element with three tabs: sticker at index 0, size, and border at index 2.
 * attach lets the base class bind the element first, then builds the TabHost, stores it in
 * tabHost, and hands it to the controller at 187 dp. The border tab button is shown only while
 * lockElement reports a visible item. onClear re-applies that rule to the stored host.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

public final class StickyMenu extends ElementEditMenu {
	/**
	 * Stays null until attach runs; onClear checks for that.
	 */
	TabHost tabHost;

	public StickyMenu(BaseDiyController host) {
		super(host);
	}

	@Override
	public final void attach(DiyElement element, boolean isNew) {
		// Runs before the tabs are built, because they read the inherited lockElement.
		super.attach(element, isNew);

		// This local TabHost is named host and hides the controller field of the same name, so the
		// controller is reached as this.host here.
		TabHost host = (TabHost) View.inflate(this.host.getActivity(), R.layout.menu_view_tab_layout, null);
		host.setup();

		{
			String tag = this.host.getActivity().getString(R.string.sticky);
			TabHost.TabSpec tabSpec = host.newTabSpec(tag);
			tabSpec.setIndicator(createTabIndicator(this.host.getActivity(), this.host.getActivity().getString(R.string.sticky)));
			tabSpec.setContent(new StickyTabFactory2(this));
			host.addTab(tabSpec);
		}

		{
			String tag = this.host.getActivity().getString(R.string.size);
			TabHost.TabSpec tabSpec = host.newTabSpec(tag);
			tabSpec.setIndicator(createTabIndicator(this.host.getActivity(), this.host.getActivity().getString(R.string.size)));
			tabSpec.setContent(new SizeTabContentFactory(this));
			host.addTab(tabSpec);
		}

		{
			String tag = this.host.getActivity().getString(R.string.border);
			TabHost.TabSpec tabSpec = host.newTabSpec(tag);
			View indicator = createTabIndicator(this.host.getActivity(), this.host.getActivity().getString(R.string.border));
			tabSpec.setIndicator(indicator);
			// Hiding the indicator hides only the tab button; the border tab still exists at index
			// 2.
			indicator.setVisibility(lockElement.hasVisibleItem() ? View.VISIBLE : View.GONE);
			tabSpec.setContent(new BorderTabContentFactory(this));
			host.addTab(tabSpec);
		}

		tabHost = host;
		this.tabHost.setOnTabChangedListener(new MenuTabChangeListener(this));
		this.host.adjustForMenu(host, ScreenUtils.dpToPx(187.0F), 3);
	}

	@Override
	public final void detach() {
		// The controller finishes editing before the base class detaches.
		host.finishEditing();
		super.detach();
	}

	@Override
	public final void onClear() {
		if (tabHost != null) {
			boolean visible = lockElement.hasVisibleItem();
			// Index 2 is the border tab, the third tab added in attach.
			tabHost.getTabWidget().getChildTabViewAt(2).setVisibility(visible ? View.VISIBLE : View.GONE);
			// If the border tab is current and has just been hidden, selection moves to the
			// sticker tab at index 0.
			if (tabHost.getCurrentTab() == 2 && !visible) {
				tabHost.setCurrentTab(0);
			}
		}
	}
}
