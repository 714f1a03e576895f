/*
 * Routes a click to the activity's onBackPressed, so the on-screen back control behaves like the
 * system back key.
 */
package com.yy.only.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final DiyActivity activity;

    BackClickListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onClick(View paramView) {
        this.activity.onBackPressed();
    }
}
