/*
 * Writes opacity seek-bar progress to the hollow-text layer being edited, dividing by 100 so that
 * progress 40 becomes 0.4. The touch-tracking callbacks do nothing.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
	final HollowTextStyleMenu menu;

	OpacitySeekListener(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (menu.below) {
			menu.element.setOpacityBelow(progress / 100.0f);
		} else {
			menu.element.setOpacityAbove(progress / 100.0f);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
