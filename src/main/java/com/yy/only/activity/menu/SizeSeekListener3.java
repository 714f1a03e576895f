/*
 * Writes the size tab's seek bar progress to the StickyMenu's lock element as an image size ratio.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class SizeSeekListener3 implements SeekBar.OnSeekBarChangeListener {
    final SizeTabContentFactory owner;

    SizeSeekListener3(SizeTabContentFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Progress is scaled by 0.01, so 75 gives ratio 0.75 and 100 gives 1.0.
        owner.owner.lockElement.setImageSizeRatio(progress * 0.01F);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
