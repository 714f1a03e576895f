/*
 * When the quick change expand animation ends, this marks the quick change view active and the
 * panel as expanded. An expand that is cancelled also ends here, because Android calls
 * onAnimationEnd after a cancel.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.animation.Animator;

final class ExpandAnimatorListener implements Animator.AnimatorListener {
    final SecondScreenPanel panel;

    ExpandAnimatorListener(SecondScreenPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // empty
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Activation waits until the animation has finished, so the view does not become active
        // while it is still being laid out.
        panel.quickChange.setActive(true);

        panel.setExpanded(true);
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
