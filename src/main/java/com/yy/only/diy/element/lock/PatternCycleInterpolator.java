/*
 * Interpolator for the pattern lock shake that maps progress to a sine wave between 0 and 1,
 * running three full cycles over one pass.
 */
package com.yy.only.diy.element.lock;

import android.view.animation.Interpolator;

final class PatternCycleInterpolator implements Interpolator {

    final PatternLockElement owner;
    int cycles = 1;

    PatternCycleInterpolator(PatternLockElement el) {
        owner = el;
        cycles = 3;
    }

    @Override
    public final float getInterpolation(float input) {
        // Input 1/12 gives sin(π/2)·0.5 + 0.5 = 1; inputs 0 and 1 give 0.5.
        return (float) (Math.sin(2 * Math.PI * input * cycles) * 0.5 + 0.5);
    }
}
