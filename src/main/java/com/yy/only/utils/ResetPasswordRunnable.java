/*
 * Posted by BackupPasswordListener 500 ms after a wrong backup password. It puts the popup back in
 * its entry state: input enabled and cleared, default prompt in white.
 */
package com.yy.only.utils;

import android.graphics.Color;

import com.yy.only.tokyoghoul6.R;

final class ResetPasswordRunnable implements Runnable {
    final BackupPasswordListener owner;
    
    ResetPasswordRunnable(BackupPasswordListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.owner.backupView.enableInput();
        owner.owner.backupView.clearInput();
        owner.owner.backupView.setHint(owner.owner.context.getString(R.string.set_backup_password_tips_02));
        owner.owner.backupView.setHintColor(Color.WHITE);
    }
}
