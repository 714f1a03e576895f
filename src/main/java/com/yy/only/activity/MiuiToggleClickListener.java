/*
 * Gates the toggle step on the switch step. Until switchSettingDone is true it only shows the
 * guide; afterwards it opens the toggle setting and rechecks one second later via
 * MiuiToggleDelayTask.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.utils.SettingUtils;

final class MiuiToggleClickListener implements View.OnClickListener {
	final MiuiSettingActivity activity;

	MiuiToggleClickListener(MiuiSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.switchSettingDone) {
			activity.showMiuiGuide();
		} else {
			SettingUtils.openToggleSetting(activity);
			activity.handler.postDelayed(new MiuiToggleDelayTask(this), 1000L);
		}
	}

}
