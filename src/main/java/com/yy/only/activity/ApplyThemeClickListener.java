/*
 * On a dialog button press, dismisses the dialog and saves the stage, then leaves the editor
 * through ApplyThemeRunnable once saving is done.
 */
package com.yy.only.activity;

import android.content.DialogInterface;

import com.yy.only.theme.ThemeManager;

final class ApplyThemeClickListener implements DialogInterface.OnClickListener {
    final DiyActivity activity;

    ApplyThemeClickListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        String str = ThemeManager.getAppliedThemeId();
        // True when the theme being edited is the one currently applied
        boolean bool1 = str.compareTo("NO_THEME_ID") != 0;
        // bool2 stays false unless some theme is applied and its id equals the activity's themeId;
        // e.g. applied "abc" while editing "abc" gives true, and "NO_THEME_ID" gives false.
        boolean bool2 = false;
        if (bool1) {
            int i = str.compareTo(this.activity.themeId);
            bool2 = false;
            if (i == 0)
                bool2 = true;
        }
        this.activity.saveStage(bool2, new ApplyThemeRunnable(this));
    }
}
