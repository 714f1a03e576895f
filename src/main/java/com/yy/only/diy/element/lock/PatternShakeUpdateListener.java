/*
 * Animator listener that shifts the pattern element's view horizontally by 30 times the animated
 * value, so values in -1..1 give -30 to 30 pixels.
 */
package com.yy.only.diy.element.lock;

import android.animation.ValueAnimator;

final class PatternShakeUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {

    final PatternLockElement owner;

    PatternShakeUpdateListener(PatternLockElement el) {
        owner = el;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float v = (Float) animation.getAnimatedValue();
        owner.getElementView().setTranslationX(10 * 3 * v);
    }
}
