/*
 * Cancels the activity's active panel on click; with no active panel the click does nothing.
 */
package com.yy.only.activity;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final DiyActivity activity;

    CancelClickListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onClick(View paramView) {
        if (this.activity.activePanel != null)
            this.activity.activePanel.cancel();
    }
}
