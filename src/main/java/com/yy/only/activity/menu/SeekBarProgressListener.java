/*
 * Copies the seek bar's progress unchanged into the sticker element's opacity on every change,
 * whether from the user or from code.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener
{
    final StickerEditMenu menu;

    SeekBarProgressListener(StickerEditMenu editionOpacityMenu)
    {
        menu = editionOpacityMenu;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // A progress of 80 becomes opacity 80 unchanged. menu.element must be non-null here.
        menu.element.setOpacity(progress);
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
