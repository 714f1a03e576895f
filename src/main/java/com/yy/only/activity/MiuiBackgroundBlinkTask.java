/*
 * Runnable that flips a view's background on each run, counting runs in the activity's shared
 * blinkCount field.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.tokyoghoul6.R;

final class MiuiBackgroundBlinkTask implements Runnable {
	final MiuiSettingActivity activity;
	final View view;

	MiuiBackgroundBlinkTask(MiuiSettingActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void run() {
		// Alternate the background; stop after four switches
		if (activity.blinkCount % 2 == 0) {
			view.setBackgroundResource(R.drawable.miui_setting_bg);
		} else {
			view.setBackgroundResource(R.drawable.miui_setting_bg_p);
		}
		activity.blinkCount++;
		// Counts 0 to 3 give bg, _p, bg, _p; the fourth run makes the count 4 and calls stopBlink
		// instead of showMiuiGuide.
		if (activity.blinkCount >= 4) {
			activity.stopBlink();
		} else {
			activity.showMiuiGuide();
		}
	}

}
