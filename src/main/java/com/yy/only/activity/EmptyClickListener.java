/*
 * Click listener with an empty body: clicks on its view are taken but do nothing.
 */
package com.yy.only.activity;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final DiyActivity activity;

    EmptyClickListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onClick(View view) {
    }
}
