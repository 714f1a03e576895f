/*
 * Turns the border tab's seek bar position into the lock element's background size ratio,
 * switching the menu to mode 1 first.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class BorderSeekListener4 implements SeekBar.OnSeekBarChangeListener {
   final BorderTabFactory3 owner;

   BorderSeekListener4(BorderTabFactory3 owner) {
      this.owner = owner;
   }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.owner.owner.setMode(1);
        // Progress is scaled by 0.01, so progress 75 stores a ratio of 0.75.
        this.owner.owner.lockElement.setBackgroundSizeRatio(((float) progress) * 0.01f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
