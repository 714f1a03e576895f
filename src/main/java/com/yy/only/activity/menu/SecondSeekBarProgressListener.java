package com.yy.only.activity.menu;

import android.widget.SeekBar;

/**
 * Same behaviour as SeekBarProgressListener: each progress change sets the element's opacity
 * directly.
 */
final class SecondSeekBarProgressListener implements SeekBar.OnSeekBarChangeListener
{
    final StickerEditMenu o;

    SecondSeekBarProgressListener(StickerEditMenu editionOpacityMenu)
    {
        o = editionOpacityMenu;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // The progress value is passed unscaled; start and stop of tracking do nothing.
        o.element.setOpacity(progress);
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
