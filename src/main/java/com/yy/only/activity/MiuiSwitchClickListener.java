/*
 * Opens the system switch setting, then posts a MiuiSwitchDelayTask on the activity's handler to
 * recheck the state one second later.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.utils.SettingUtils;

final class MiuiSwitchClickListener implements View.OnClickListener {
	final MiuiSettingActivity activity;

	MiuiSwitchClickListener(MiuiSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SettingUtils.openSwitchSetting(activity);
		activity.handler.postDelayed(new MiuiSwitchDelayTask(this), 1000L);
	}

}
