/*
 * Checks a four-digit code typed into the backup-password popup against the value saved in shared
 * preferences. A match closes the popup and fires the window's unlock listener. A mismatch shows a
 * red hint, locks input and posts a reset to the window's handler for half a second later.
 */
package com.yy.only.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.PasswordCallback;

final class BackupPasswordListener implements PasswordCallback {
    final LockScreenWindow owner;
    
    BackupPasswordListener(LockScreenWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onPasswordEntered(int[] password) {
        SharedPreferences p = owner.context.getSharedPreferences("PREFERENCE_BACKUP_PASSWORD",
                Context.MODE_PRIVATE);
        StringBuilder sb = new StringBuilder();
        // Only the first four entries are read, each turned into its digit character, so {1,2,3,4}
        // becomes "1234".
        for (int i = 0; i < 4; i++) {
            sb.append((char) (password[i] + '0'));
        }
        String lastSavedPassword = sb.toString();
        String backupPassword = p.getString("PREFERENCE_KEY_BACKUP_PASSWORD", "");
        // An empty saved value never matches, so with no backup password stored every attempt
        // takes the mismatch path.
        boolean pass = !backupPassword.isEmpty() && lastSavedPassword.compareTo(backupPassword) == 0;
        if (pass) {
            owner.backupView.close();
            if (owner.unlockListener != null) {
                owner.unlockListener.onUnlock();
            }
        }
        else {
            owner.backupView.setHint(owner.context.getString(R.string.backup_password_not_match));
            owner.backupView.setHintColor(Color.RED);
            owner.backupView.disableInput();
            owner.handler.postDelayed(new ResetPasswordRunnable(this), 500);
        }
    }
}
