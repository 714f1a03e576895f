/*
 * Maps the border seek bar's progress onto the sticker's border width, at one tenth of the
 * progress.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class PhotoBorderWidthListener implements SeekBar.OnSeekBarChangeListener {
    final StickerEditMenu menu;

    PhotoBorderWidthListener(StickerEditMenu stickerEditMenu) {
        this.menu = stickerEditMenu;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // For example, progress 25 gives a width of 2.5. StickerEditMenu applies the inverse when
        // it sets the initial progress.
        this.menu.element.setBorderWidth((i * 10.0f) / 100.0f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
