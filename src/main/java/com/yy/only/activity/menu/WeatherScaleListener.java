/*
 * Seek-bar handler for weather text scale. It maps progress linearly onto the element's scale and
 * ignores the start and stop tracking events.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class WeatherScaleListener implements SeekBar.OnSeekBarChangeListener
{
    final WeatherFontTabFactory factory;

    WeatherScaleListener(WeatherFontTabFactory factory)
    {
        this.factory = factory;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // 0 maps to 0.2, 50 to 1.1 and 100 to 2.0. fromUser is not checked, so programmatic
        // progress changes also set the scale.
        factory.menu.element.setTextScale(progress * 1.8f / 100.0f + 0.2f);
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
