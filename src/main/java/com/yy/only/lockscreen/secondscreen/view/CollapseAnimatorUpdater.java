/*
 * Drives the quick change collapse animation. On each frame it interpolates the container's
 * margins and the tools' top margin from 0 to 100 percent. It then applies both layouts and
 * reports the progress to the slide listener. SecondScreenPanel.hideQuickChange builds it with
 * fresh layout params and attaches it to expandAnimator.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

final class CollapseAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final RelativeLayout.LayoutParams panelParams;

    final SecondScreenPanel panel;

    final int leftMarginEnd;

    final int topMarginEnd;

    final int bottomMarginStart;

    final RelativeLayout.LayoutParams toolsParams;

    final int toolsTopStart;

    final int toolsTopEnd;

    CollapseAnimatorUpdater(final SecondScreenPanel panel,
            final RelativeLayout.LayoutParams containerParams, final int leftMarginEnd,
            final int topMarginEnd, final int bottomMarginStart,
            final RelativeLayout.LayoutParams toolsParams, final int toolsTopStart, final int toolsTopEnd) {
        this.panel = panel;
        this.panelParams = containerParams;
        this.leftMarginEnd = leftMarginEnd;
        this.topMarginEnd = topMarginEnd;
        this.bottomMarginStart = bottomMarginStart;
        this.toolsParams = toolsParams;
        this.toolsTopStart = toolsTopStart;
        this.toolsTopEnd = toolsTopEnd;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The progress is read from the panel's expandAnimator, the animator this updater is
        // attached to, and runs from 0 to 100. Multiplying before dividing by 100 keeps integer
        // precision.
        int progress = (Integer) panel.expandAnimator.getAnimatedValue();

        // side margins
        int leftMarginStart = 0;
        // The side margins grow from 0 to leftMarginEnd. For example, with a 30px end margin at
        // progress 50 this gives 0 + 30 * 50 / 100 = 15.
        panelParams.leftMargin = leftMarginStart + (leftMarginEnd - leftMarginStart) * progress
                / 100;
        panelParams.rightMargin = leftMarginStart + (leftMarginEnd - leftMarginStart) * progress
                / 100;

        // QuickChangeView top margin
        int topMarginStart = 0;
        // With topMarginEnd equal to the screen height, the container's top edge slides down to
        // the bottom of the screen.
        panelParams.topMargin = topMarginStart
                + (topMarginEnd - topMarginStart) * progress / 100;

        // QuickChangeView bottom margin
        panelParams.bottomMargin = bottomMarginStart + (0 - bottomMarginStart) * progress / 100;

        // save QuickChangeView layout
        panel.quickChangeContainer.setLayoutParams(panelParams);

        // tools panel layout
        toolsParams.topMargin = toolsTopStart
                + (toolsTopEnd - toolsTopStart) * progress / 100;
        // The tools' top margin moves from toolsTopStart to toolsTopEnd. With toolsTopEnd set to
        // the screen height, the tools end below the visible area.
        panel.tools.setLayoutParams(toolsParams);

        // The listener gets the collapse progress (0 to 100) on every frame, and only when one is
        // set.
        if (panel.slideListener != null) {
            panel.slideListener.onSlide(progress);
        }
    }
}
