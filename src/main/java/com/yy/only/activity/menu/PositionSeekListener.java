/*
 * Maps position progress to the element's single vertical position as progress * 2 / 100 - 1, so 0
 * gives -1, 50 gives 0 and 100 gives 1.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class PositionSeekListener implements SeekBar.OnSeekBarChangeListener {
	final HollowTextStyleMenu menu;

	PositionSeekListener(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		menu.element.setPositionY(progress * 2.0F / 100.0F + -1.0F);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
