/*
 * Builds the position tab, a seek bar set from the element's vertical position. The view is not
 * stored, so refreshSelectors never touches it; position has no per-layer value.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;

final class PositionTabFactory implements TabHost.TabContentFactory {
	final HollowTextStyleMenu menu;

	PositionTabFactory(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public View createTabContent(String tag) {
		View v = LayoutInflater.from(menu.host.getActivity()).inflate(R.layout.hollow_text_element_position_selector, null);
		SeekBar centerSeekBar = (SeekBar) v.findViewById(R.id.size_seek_bar);
		// The listener is attached before setProgress, so the initial value is written back too: a
		// position of -0.5 gives progress 25, which maps back to -0.5.
		centerSeekBar.setOnSeekBarChangeListener(new PositionSeekListener(menu));
		// Position Y ranges from -1 to 1.
		centerSeekBar.setProgress((int) ((menu.element.getPositionY() - -1.0F) / 2.0F * 100.0F));
		return v;
	}
}
