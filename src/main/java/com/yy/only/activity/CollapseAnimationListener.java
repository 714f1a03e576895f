/*
 * Drops the activity's heightAnimator reference when the animation ends, so a null field means no
 * height animation is running.
 */
package com.yy.only.activity;

import android.animation.Animator;

final class CollapseAnimationListener implements Animator.AnimatorListener {
    final DiyActivity activity;

    CollapseAnimationListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onAnimationCancel(Animator paramAnimator) {
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled animation clears the field
     * too.
     */
    public final void onAnimationEnd(Animator paramAnimator) {
        this.activity.heightAnimator = null;
    }

    public final void onAnimationRepeat(Animator paramAnimator) {
    }

    public final void onAnimationStart(Animator paramAnimator) {
    }
}
