/*
 * Moves the panel on each frame of a settle animation. The animated int is written straight into
 * the panel's shared panelParams.bottomMargin, and applyLayout then lays out the panel and
 * notifies the slide listener.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.animation.ValueAnimator;

final class DragAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SecondScreenPanel panel;

    DragAnimatorUpdater(SecondScreenPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        panel.panelParams.bottomMargin = (Integer) animation.getAnimatedValue();
        panel.applyLayout(panel.panelParams);
    }
}
