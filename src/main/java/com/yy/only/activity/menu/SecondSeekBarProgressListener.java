/*
 * Passes the seek bar's raw progress to the sticker element's opacity with no scaling. fromUser is
 * not checked, so changes made in code apply too. Its behaviour matches SeekBarProgressListener.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class SecondSeekBarProgressListener implements SeekBar.OnSeekBarChangeListener
{
    final StickerEditMenu menu;

    SecondSeekBarProgressListener(StickerEditMenu editionOpacityMenu)
    {
        menu = editionOpacityMenu;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // menu.element is read with no null check, so an element must be set whenever this bar can
        // move.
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
