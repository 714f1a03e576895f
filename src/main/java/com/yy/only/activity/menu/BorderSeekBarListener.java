/*
 * Turns border seek bar movement into the edited element's border width.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    BorderSeekBarListener(BorderTabFactory2 borderTabFactory2) {
        tabFactory = borderTabFactory2;
    }

    final BorderTabFactory2 tabFactory;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Width is progress divided by ten, e.g. progress 35 gives 3.5; BorderTabFactory2 applies
        // the inverse when it sets the bar's start position.
        tabFactory.owner.element.setBorderWidth((float) progress * 10f / 100f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
