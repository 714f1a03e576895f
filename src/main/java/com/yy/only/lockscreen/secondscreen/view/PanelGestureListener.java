/*
 * Turns mostly vertical flings into panel actions. A downward fling swipes the panel closed
 * through onSwipe. An upward fling opens quick change, but only when the second screen is shown
 * and quick change is not already expanded.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class PanelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SecondScreenPanel panel;

    PanelGestureListener(SecondScreenPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // mostly vertical fling
        if (Math.abs(velocityX) * 1.2 <= Math.abs(velocityY)) {
            // A positive Y velocity means the finger moved down the screen.
            if (velocityY > 0) {
                panel.onSwipe();
            } else if (!panel.expanded && panel.secondScreenShown) {
                panel.showQuickChange();
            }
        }

        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
