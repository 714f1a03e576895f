/*
 * A two-step entry: firstEntry is null while waiting for the first password and holds it while
 * waiting for the confirmation. A match saves the digits in a private preferences file, sets the
 * flag in PreferenceStore and closes the popup. A mismatch returns to the first step with a red
 * hint.
 */
package com.yy.only.activity;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.PasswordCallback;

/**
 * Takes the backup password twice; when both entries match it is stored where the lock screen
 * reads it.
 */
final class BackupPasswordSetListener implements PasswordCallback {
	final LockSettingActivity activity;
	private String firstEntry;

	BackupPasswordSetListener(LockSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPasswordEntered(int[] password) {
		StringBuilder sb = new StringBuilder();
		// Only the first four entries are used, so password must hold at least four. For example,
		// {1,2,3,4} becomes "1234".
		for (int i = 0; i < 4; i++) {
			sb.append((char) (password[i] + '0'));
		}
		String entered = sb.toString();
		// The input is cleared after every entry so the next one starts empty.
		activity.backupPasswordPopup.clearInput();
		if (firstEntry == null) {
			firstEntry = entered;
			activity.backupPasswordPopup.setHint(activity.getString(R.string.lock_setting_backup_password_confirm));
			activity.backupPasswordPopup.setHintColor(Color.WHITE);
		} else if (firstEntry.equals(entered)) {
			firstEntry = null;
			activity.getSharedPreferences("PREFERENCE_BACKUP_PASSWORD", Context.MODE_PRIVATE).edit()
					.putString("PREFERENCE_KEY_BACKUP_PASSWORD", entered).commit();
			PreferenceStore.putBoolean("PREFERENCE_DID_SET_BACKUP_PASSWORD", true);
			activity.backupPasswordPopup.close();
			Toast.makeText(activity, R.string.lock_setting_backup_password_done, Toast.LENGTH_SHORT).show();
		} else {
			firstEntry = null;
			activity.backupPasswordPopup.setHint(activity.getString(R.string.backup_password_not_match));
			activity.backupPasswordPopup.setHintColor(Color.RED);
		}
	}
}
