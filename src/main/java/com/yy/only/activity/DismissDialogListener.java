/*
 * Dismisses its dialog and leaves the editor right away, without the saveStage call that
 * ApplyThemeClickListener makes before exiting.
 */
package com.yy.only.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final DiyActivity activity;

    DismissDialogListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        this.activity.exitEditor();
    }
}
