/*
 * Clears the stage when its dialog button is pressed, then dismisses the dialog, so clearing
 * happens while the dialog is still showing.
 */
package com.yy.only.activity;

import android.content.DialogInterface;

final class ClearDialogClickListener implements DialogInterface.OnClickListener {
    final DiyActivity activity;

    ClearDialogClickListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.clearStage();
        paramDialogInterface.dismiss();
    }
}
