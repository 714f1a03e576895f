/*
 * Turns seek bar progress into a size ratio on the selected end of the element; touch start and
 * stop do nothing.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SizeTabFactory tab;

    SizeSeekListener(SizeTabFactory tab) {
        this.tab = tab;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        if (tab.menu.firstSelected) {
            // Progress becomes a ratio at 0.01 per step, so progress 50 gives 0.5 and progress 100
            // gives 1.0.
            tab.menu.element.setSourceSizeRatio(progress * 0.01F);
        } else {
            tab.menu.element.setDestSizeRatio(progress * 0.01F);
        }
    }
}
