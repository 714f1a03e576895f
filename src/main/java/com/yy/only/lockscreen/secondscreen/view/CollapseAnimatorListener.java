/*
 * Finishes a quick change collapse by restoring the panel's resting layout. Android also calls
 * onAnimationEnd after a cancel, so a cancelled collapse resets the layout too.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.animation.Animator;

final class CollapseAnimatorListener implements Animator.AnimatorListener {
    final SecondScreenPanel panel;

    CollapseAnimatorListener(SecondScreenPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // reset panel
        panel.resetLayout();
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
