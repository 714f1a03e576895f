/*
 * Selects the source end of a LockMenu when its source view is clicked.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class FirstClickListener implements View.OnClickListener {
    final LockMenu menu;

    FirstClickListener(LockMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        menu.selectFirst();
    }
}
