package com.yy.only.activity;

import android.widget.CompoundButton;

/**
 * Stores a lock setting switch under its preference key.
 */
final class LockSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final String key;

	LockSettingSwitchListener(String key) {
		this.key = key;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A static call, so the listener holds only the key and no activity.
		LockSettingActivity.onSwitchChanged(key, isChecked);
	}
}
