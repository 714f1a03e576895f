/*
 * Closes the DIY editor through the owning listener's activity; it is handed to saveStage as the
 * after-save step.
 */
package com.yy.only.activity;

final class ApplyThemeRunnable implements Runnable {
    final ApplyThemeClickListener listener;
    ApplyThemeRunnable(ApplyThemeClickListener paramApplyThemeClickListener) {
        this.listener = paramApplyThemeClickListener;
    }

    public final void run() {
        this.listener.activity.exitEditor();
    }
}
