/*
 * Keeps the container's animationEnded flag in step with an animator's lifecycle. The flag is
 * false while the animator is running and true once it ends. Cancel does nothing here, because
 * Android calls onAnimationEnd after onAnimationCancel, so a cancelled run still sets the flag to
 * true.
 */
package com.yy.only.view;

import android.animation.Animator;

final class WindowContainerAnimatorListener implements Animator.AnimatorListener {
    final WindowManagerContainerView view;

    WindowContainerAnimatorListener(WindowManagerContainerView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.view.animationEnded = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.animationEnded = true;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
