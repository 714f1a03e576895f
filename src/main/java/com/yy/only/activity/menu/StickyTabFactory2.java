/*
 * Builds the sticker tab's content: a nested TabHost with a gallery button and three sub-tabs
 * named cartoon, lol_en and xuancai. Each sub-tab is filled by its own factory when TabHost first
 * asks for it. The sub-factories and their listeners reach the StickyMenu through owner, and
 * through it the controller, lockElement and selectedIndex.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;

final class StickyTabFactory2 implements TabHost.TabContentFactory {
	final StickyMenu owner;

	StickyTabFactory2(StickyMenu owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		TabHost host = (TabHost) View.inflate(owner.host.getActivity(), R.layout.sticky_menu_view_tab_host_layout, null);
		// setup() must run before tabs are added to an inflated TabHost.
		host.setup();

		// The gallery button sits in the inflated layout rather than in a sub-tab.
		host.findViewById(R.id.gallery).setOnClickListener(new StickyGalleryClickListener(this));

		{
			String tag1 = owner.host.getActivity().getString(R.string.cartoon);
			TabHost.TabSpec tabSpec = host.newTabSpec(tag1);
			// createTabIndicator is called statically on EditMenu, because this factory is not a
			// menu itself.
			tabSpec.setIndicator(EditMenu.createTabIndicator(owner.host.getActivity(), owner.host.getActivity().getString(R.string.cartoon)));
			tabSpec.setContent(new CartoonTabFactory(this));
			host.addTab(tabSpec);
		}

		{
			String tag1 = owner.host.getActivity().getString(R.string.lol_en);
			TabHost.TabSpec tabSpec = host.newTabSpec(tag1);
			tabSpec.setIndicator(EditMenu.createTabIndicator(owner.host.getActivity(), owner.host.getActivity().getString(R.string.lol_en)));
			tabSpec.setContent(new LolTabFactory(this));
			host.addTab(tabSpec);
		}

		{
			String tag1 = owner.host.getActivity().getString(R.string.xuancai);
			TabHost.TabSpec tabSpec = host.newTabSpec(tag1);
			tabSpec.setIndicator(EditMenu.createTabIndicator(owner.host.getActivity(), owner.host.getActivity().getString(R.string.xuancai)));
			tabSpec.setContent(new XuancaiTabFactory(this));
			host.addTab(tabSpec);
		}

		return host;
	}
}
