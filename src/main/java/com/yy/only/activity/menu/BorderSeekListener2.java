/*
 * Turns the border tab's seek bar progress into the border width of the StickyMenu's lock element
 * while the user drags.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class BorderSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    final BorderTabContentFactory owner;

    BorderSeekListener2(BorderTabContentFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Progress is divided by ten, so progress 50 gives width 5.0; BorderTabContentFactory
        // applies the inverse when it sets the starting position.
        owner.owner.lockElement.setBorderWidth(progress * 10F / 100F);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
