/*
 * Shows the toast layout when the fade animation starts and hides it when it ends. Android also
 * calls onAnimationEnd after a cancel, so a cancelled toast is hidden before the next one shows it
 * again.
 */
package com.yy.only.utils;

import android.animation.Animator;
import android.view.View;

final class ToastAnimatorListener implements Animator.AnimatorListener {
    final LockScreenWindow owner;
    
    ToastAnimatorListener(LockScreenWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
        owner.toastLayout.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        owner.toastLayout.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
