/*
 * Seek-bar handler for calendar text scale. It maps progress linearly onto the element's scale and
 * ignores the start and stop tracking events.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class TextScaleListener implements SeekBar.OnSeekBarChangeListener
{
    final TextFontTabFactory factory;

    TextScaleListener(TextFontTabFactory factory)
    {
        this.factory = factory;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // 0 maps to 0.1, 50 to 2.05 and 100 to 4.0. fromUser is not checked, so programmatic
        // progress changes also set the scale.
        factory.menu.element.setTextScale(progress * 0.01f * 3.9f + 0.1f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
