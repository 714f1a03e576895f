package com.yy.only.lockscreen.secondscreen.view;

import android.view.MotionEvent;

/**
 * Sees every touch of the lock screen root before its children do; returning true consumes it.
 */
public interface TouchInterceptor {
    /**
     * Called from LockScreenRootView for every action, from down to up.
     */
    boolean dispatchTouch(MotionEvent ev);
}
