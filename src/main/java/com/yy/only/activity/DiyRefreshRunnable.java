/*
 * Calls the activity's refresh each time it runs, on whatever thread runs it.
 */
package com.yy.only.activity;

final class DiyRefreshRunnable implements Runnable {
    final DiyActivity activity;

    DiyRefreshRunnable(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void run() {
        this.activity.refresh();
    }
}
