/*
 * Slides the tab indicator by copying each animated value into its left margin.
 */
package com.yy.only.view;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class TabIndicatorAnimator implements ValueAnimator.AnimatorUpdateListener {
    final YFragmentTabHost tabHost;
    final FrameLayout.LayoutParams params;

    TabIndicatorAnimator(YFragmentTabHost host, FrameLayout.LayoutParams params) {
        this.tabHost = host;
        this.params = params;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, such as from ValueAnimator.ofInt, or this cast
        // fails.
        params.leftMargin = (Integer) animation.getAnimatedValue();
        // The params are set again so that the new margin triggers a relayout.
        this.tabHost.indicatorView.setLayoutParams(params);
    }
}
