/*
 * Copies each animated value from the toast animator onto the toast layout's alpha, so the values
 * 1, 1, 0 hold it opaque and then fade it out.
 */
package com.yy.only.utils;

import android.animation.ValueAnimator;

final class ToastAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final LockScreenWindow owner;
    
    ToastAlphaListener(LockScreenWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.toastLayout.setAlpha((Float) animation.getAnimatedValue());
    }
}
