/*
 * Animates the menu container's height: each frame writes the animator's Integer value into its
 * layout height and calls requestLayout, without which the new height would wait for some other
 * layout pass.
 */
package com.yy.only.activity;

import android.animation.ValueAnimator;

final class ToolbarHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DiyActivity activity;

    ToolbarHeightUpdateListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        this.activity.getMenuContainer().getLayoutParams().height = ((Integer) paramValueAnimator.getAnimatedValue()).intValue();
        this.activity.getMenuContainer().requestLayout();
    }
}
