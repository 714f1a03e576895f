/*
 * Records the final shown state when a settle animation ends. opening says whether the panel was
 * animated toward the shown or the hidden position. Android also calls onAnimationEnd after a
 * cancel, so a cancelled settle still sets this state.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.animation.Animator;

final class SettleAnimatorListener implements Animator.AnimatorListener {
    final SecondScreenPanel panel;
    final boolean opening;

    SettleAnimatorListener(SecondScreenPanel panel, final boolean opening) {
        this.panel = panel;
        this.opening = opening;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Passing true logs the analytics event and notifies the tool panel, each time this runs.
        panel.setSecondScreenShown(opening);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // empty
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // empty
    }
}
