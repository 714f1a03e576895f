/*
 * When the animation ends, empties the menu container, makes it visible again (0 is View.VISIBLE)
 * and clears removeViewsAnimator, so a null field means no removal is in progress.
 */
package com.yy.only.activity;

import android.animation.Animator;

final class RemoveViewsAnimationListener implements Animator.AnimatorListener {
    final DiyActivity activity;

    RemoveViewsAnimationListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onAnimationCancel(Animator paramAnimator) {
    }

    /**
     * Views are removed only at the end, so they stay on screen for the whole animation; a cancel
     * also reaches this method.
     */
    public final void onAnimationEnd(Animator paramAnimator) {
        this.activity.getMenuContainer().removeAllViews();
        this.activity.getMenuContainer().setVisibility(0);
        this.activity.removeViewsAnimator = null;
    }

    public final void onAnimationRepeat(Animator paramAnimator) {
    }

    public final void onAnimationStart(Animator paramAnimator) {
    }
}
