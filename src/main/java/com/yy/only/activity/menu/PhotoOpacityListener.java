/*
 * Feeds the opacity seek bar's progress straight into the sticker's opacity, with no scaling.
 * Because the fromUser flag is ignored, progress set from code is applied as well.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class PhotoOpacityListener implements SeekBar.OnSeekBarChangeListener {
    final StickerEditMenu menu;

    PhotoOpacityListener(StickerEditMenu stickerEditMenu) {
        this.menu = stickerEditMenu;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.menu.element.setOpacity(i);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
