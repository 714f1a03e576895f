/*
 * Binds each switch to a boolean preference. initSwitch loads the stored value, falling back to a
 * default given per switch, then attaches a LockSettingSwitchListener that writes later changes
 * through onSwitchChanged. Two more buttons open the backup password popup and the permission
 * guide through listeners in this package.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.yy.only.common.OnlyApplication;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.PasswordInputPopup;

/**
 * The lock settings: one switch per preference the lock screen reads, the backup password and
 * the permission guide.
 */
public class LockSettingActivity extends Activity {
	PasswordInputPopup backupPasswordPopup;
	ViewGroup rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_setting_activity);
		rootView = (ViewGroup) findViewById(R.id.lock_setting_root);
		// Most preference keys are the text of a string resource, so the key is whatever that
		// resource reads; only the system lock switch uses a literal key.
		initSwitch(R.id.lock_setting_enable_lock, getString(R.string.enable_lock_fun), true);
		initSwitch(R.id.lock_setting_auto_disable_system_lock, "PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", true);
		initSwitch(R.id.lock_setting_sound, getString(R.string.sound_effect), true);
		initSwitch(R.id.lock_setting_vibrate, getString(R.string.vibrate_effect), true);
		// Hiding the unlock line is the only switch that defaults to off.
		initSwitch(R.id.lock_setting_hide_unlock_line, getString(R.string.hide_unlock_line), false);
		initSwitch(R.id.lock_setting_notification_bar, getString(R.string.show_notification_bar), true);
		findViewById(R.id.lock_setting_backup_password).setOnClickListener(new BackupPasswordClickListener(this));
		findViewById(R.id.lock_setting_permission_guide).setOnClickListener(new PermissionGuideClickListener(this));
	}

	private void initSwitch(int id, String key, boolean defaultValue) {
		CompoundButton button = (CompoundButton) findViewById(id);
		// The stored value is set before the listener is attached, so loading it does not write it
		// back.
		button.setChecked(PreferenceStore.getBoolean(key, defaultValue));
		button.setOnCheckedChangeListener(new LockSettingSwitchListener(key));
	}

	final void showBackupPasswordPopup() {
		// The popup is built once and reused; each showing clears the earlier input and enables
		// entry again before it is attached to the root view.
		if (backupPasswordPopup == null) {
			backupPasswordPopup = new PasswordInputPopup(this);
			backupPasswordPopup.setCallback(new BackupPasswordSetListener(this));
		}
		backupPasswordPopup.clearInput();
		backupPasswordPopup.setHint(getString(R.string.lock_setting_backup_password_enter));
		backupPasswordPopup.enableInput();
		backupPasswordPopup.show(rootView);
	}

	/**
	 * Writes the switch; the lock function and the system lock switches also decide whether the
	 * system keyguard stays disabled.
	 */
	static void onSwitchChanged(String key, boolean checked) {
		PreferenceStore.putBoolean(key, checked);
		// The keyguard is updated on every switch change, whichever key it is.
		OnlyApplication.getInstance().updateKeyguard();
	}
}
