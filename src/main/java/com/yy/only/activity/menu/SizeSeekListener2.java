/*
 * Writes size progress to the layer being edited, and each layer has its own range. The below
 * layer spans 0.0625 to 0.25 and the above layer spans 0.020833334 to 0.083333334. Progress 100
 * therefore gives 0.25 below and 0.083333334 above.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class SizeSeekListener2 implements SeekBar.OnSeekBarChangeListener {
	final HollowTextStyleMenu menu;

	SizeSeekListener2(HollowTextStyleMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Maps progress 0..100 onto the size range of the selected layer.
		if (menu.below) {
			menu.element.setSizeBelow(progress * 0.1875F / 100.0F + 0.0625F);
		} else {
			menu.element.setSizeAbove(progress * 0.0625F / 100.0F + 0.020833334F);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
