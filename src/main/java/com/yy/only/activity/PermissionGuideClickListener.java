package com.yy.only.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the permission guide, which leads through the system settings the lock screen needs.
 */
final class PermissionGuideClickListener implements View.OnClickListener {
	final LockSettingActivity activity;

	PermissionGuideClickListener(LockSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The lock settings screen is not finished, so back from the guide returns to it.
		activity.startActivity(new Intent(activity, MiuiSettingActivity.class));
	}
}
