/*
 * Swallows every touch: returning true marks the event handled, so the view's own touch handling
 * never runs.
 */
package com.yy.only.activity;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final DiyActivity activity;

    ConsumeTouchListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        return true;
    }
}
