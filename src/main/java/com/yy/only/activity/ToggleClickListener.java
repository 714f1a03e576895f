/*
 * Forwards each click to the static DiyActivity.onToggleClicked, passing the activity it was built
 * with.
 */
package com.yy.only.activity;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final DiyActivity activity;

    ToggleClickListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onClick(View paramView) {
        DiyActivity.onToggleClicked(this.activity);
    }
}
