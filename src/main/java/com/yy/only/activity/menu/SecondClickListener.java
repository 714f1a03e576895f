/*
 * Selects the destination end of a LockMenu when its destination view is clicked.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class SecondClickListener implements View.OnClickListener {
    final LockMenu menu;

    SecondClickListener(LockMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        menu.selectSecond();
    }
}
