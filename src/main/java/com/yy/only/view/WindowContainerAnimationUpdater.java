/*
 * Drives a container's offset from an animator and relayouts it on each frame.
 */
package com.yy.only.view;

import android.animation.ValueAnimator;

final class WindowContainerAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final WindowManagerContainerView view;

    WindowContainerAnimationUpdater(WindowManagerContainerView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Integer values, and requestLayout makes layout
        // use the new offset.
        this.view.offset = (Integer) animation.getAnimatedValue();
        this.view.requestLayout();
    }

}
