/*
 * Turns the lock font tab's seek bar position into the lock element's text size ratio, switching
 * the menu to mode 1 first.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class FontSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FontTabFactory owner;

    FontSeekListener(FontTabFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.owner.owner.setMode(1);
        // Progress 40 stores 0.4.
        this.owner.owner.lockElement.setTextSizeRatio(((float) progress) / 100.0f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
