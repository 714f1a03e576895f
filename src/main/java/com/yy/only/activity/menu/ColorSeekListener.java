/*
 * Maps the color tab's seek bar to the text element's alpha by scaling progress by 0.01, so a
 * progress of 50 gives 0.5. This is the inverse of the ×100 used when ColorTabFactory3 sets the
 * starting progress.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class ColorSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final ColorTabFactory3 factory;

    ColorSeekListener(ColorTabFactory3 colorTabFactory)
    {
        factory = colorTabFactory;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Skips when no element is being edited. fromUser is not checked, so any progress change
        // reaches the element.
        if (factory.menu.element != null)
        {
            factory.menu.showMenu();
            factory.menu.element.setTextAlpha((float) progress * 0.01f);
        }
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
