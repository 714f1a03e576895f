/*
 * Opens the activity's backup password popup when its button is clicked.
 */
package com.yy.only.activity;

import android.view.View;

final class BackupPasswordClickListener implements View.OnClickListener {
	final LockSettingActivity activity;

	BackupPasswordClickListener(LockSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showBackupPasswordPopup();
	}
}
