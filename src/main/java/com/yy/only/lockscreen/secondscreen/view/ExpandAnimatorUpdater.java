/*
 * Drives the quick change expand animation. On each frame it moves the container's side and top
 * margins from their start values to 0 and its bottom margin from 0 to bottomMarginEnd. It also
 * moves the tools' top margin from toolsTopStart to toolsTopEnd, then applies both layouts.
 * SecondScreenPanel.showQuickChange attaches it to expandAnimator.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

final class ExpandAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final RelativeLayout.LayoutParams panelParams;

    final SecondScreenPanel panel;

    final int leftMarginStart;

    final int topMarginStart;

    final int bottomMarginEnd;

    final RelativeLayout.LayoutParams toolsParams;

    final int toolsTopStart;

    final int toolsTopEnd;

    ExpandAnimatorUpdater(final SecondScreenPanel panel,
            final RelativeLayout.LayoutParams containerParams, final int leftMarginStart,
            final int topMarginStart, final int bottomMarginEnd,
            final RelativeLayout.LayoutParams toolsParams, final int toolsTopStart, final int toolsTopEnd) {
        this.panel = panel;
        this.panelParams = containerParams;
        this.leftMarginStart = leftMarginStart;
        this.topMarginStart = topMarginStart;
        this.bottomMarginEnd = bottomMarginEnd;
        this.toolsParams = toolsParams;
        this.toolsTopStart = toolsTopStart;
        this.toolsTopEnd = toolsTopEnd;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The progress (0 to 100) comes from the panel's expandAnimator, the animator this updater
        // is registered on.
        int progress = (Integer) panel.expandAnimator.getAnimatedValue();

        // side margins
        int leftMarginEnd = 0;
        // Left and right margins shrink together to 0. For example, with leftMarginStart = 30 at
        // progress 50 this gives 30 + (0 - 30) * 50 / 100 = 15.
        int _leftMargin = leftMarginStart + (leftMarginEnd - leftMarginStart) * progress / 100;

        panelParams.leftMargin = _leftMargin;
        panelParams.rightMargin = _leftMargin;

        // QuickChangeView top margin
        int topMarginEnd = 0;
        panelParams.topMargin = topMarginStart + (topMarginEnd - topMarginStart) * progress
                / 100;

        // QuickChangeView bottom margin
        int bottomMarginStart = 0;
        // The bottom margin grows from 0 to bottomMarginEnd and leaves room at the bottom for the
        // tools strip.
        panelParams.bottomMargin = bottomMarginStart + (bottomMarginEnd - bottomMarginStart) * progress / 100;

        // save QuickChangeView layout
        panel.quickChangeContainer.setLayoutParams(panelParams);

        // tools layout
        toolsParams.topMargin = toolsTopStart + (toolsTopEnd - toolsTopStart) * progress
                / 100;
        // Unlike the collapse updater, this one does not call the slide listener.
        panel.tools.setLayoutParams(toolsParams);
    }

}
