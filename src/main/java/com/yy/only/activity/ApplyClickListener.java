/*
 * Applies the DIY stage when its view is clicked, unless a panel is open and busy, and counts each
 * apply in stored preferences.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.storage.PreferenceStore;

final class ApplyClickListener implements View.OnClickListener {
    final DiyActivity activity;

    ApplyClickListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onClick(View paramView) {
        if ((this.activity.activePanel == null) || (!this.activity.activePanel.isBusy())) {
            // Example: a stored count of 4 becomes 5, and the count is written before applyStage
            // runs.
            int i = 1 + PreferenceStore.getInt("PREFERENCE_KEY_DIY_APPLY_NUMBER");
            PreferenceStore.putInt("PREFERENCE_KEY_DIY_APPLY_NUMBER", i);
            this.activity.applyStage();
        }
    }
}
