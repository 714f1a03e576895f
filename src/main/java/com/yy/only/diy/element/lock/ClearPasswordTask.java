/*
 * Timer task that, on the timer thread, empties the view's pattern selection and requests a redraw
 * through postInvalidate.
 */
package com.yy.only.diy.element.lock;

import java.util.TimerTask;

final class ClearPasswordTask extends TimerTask {
    final PatternLockView view;

    ClearPasswordTask(PatternLockView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.clearSelection();
        view.postInvalidate();
    }
}
