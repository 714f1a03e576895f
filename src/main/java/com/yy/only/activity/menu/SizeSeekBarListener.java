/*
 * Turns size seek bar movement into the element's item size ratio.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    SizeSeekBarListener(SizeTabFactory3 sizeTabFactory3) {
        factory = sizeTabFactory3;
    }

    final SizeTabFactory3 factory;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ratio is progress times 0.01, e.g. progress 50 gives 0.5; SizeTabFactory3 uses the
        // inverse for the start position.
        factory.owner.element.setItemSizeRatio((float) progress * 0.01f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
