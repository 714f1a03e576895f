/*
 * Turns border seek bar movement into a border width on the selected end of the lock element; only
 * progress changes act, and touch start and stop are ignored.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BorderTabFactory tab;

    BorderSeekListener(BorderTabFactory tab) {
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
            // Width is progress * 10 / 100, so progress 35 gives a width of 3.5 and progress 0
            // gives 0.
            tab.menu.element.setSourceBorderWidth((progress * 10.0F) / 100.0F);
        } else {
            tab.menu.element.setDestBorderWidth((progress * 10.0F) / 100.0F);
        }
    }
}
