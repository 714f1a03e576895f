/*
 * Returns true for every touch on the tools container, which consumes the events.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.view.MotionEvent;
import android.view.View;

final class PanelTouchListener implements View.OnTouchListener {
    final SecondScreenPanel panel;

    PanelTouchListener(SecondScreenPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
