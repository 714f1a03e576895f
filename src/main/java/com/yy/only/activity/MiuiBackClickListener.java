/*
 * On back, opens MyActivity and finishes this setting screen once toggleSettingDone is true. Until
 * then it calls showMiuiGuide and stays.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.view.View;

final class MiuiBackClickListener implements View.OnClickListener {
	final MiuiSettingActivity activity;

	MiuiBackClickListener(MiuiSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.toggleSettingDone) {
			Intent intent = new Intent(activity, MyActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.showMiuiGuide();
		}
	}

}
