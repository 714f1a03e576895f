/*
 * Applies a palette pick to a mono sticker's colour shader. It marks the picked value on the bar
 * as is instead of reading it back from the element.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class MonoColorListener implements IndexSelectListener {
    final StickerEditMenu menu;
    final ColorSelectorBar bar;

    MonoColorListener(StickerEditMenu stickerEditMenu, ColorSelectorBar colorSelectorBar) {
        this.menu = stickerEditMenu;
        this.bar = colorSelectorBar;
    }

    @Override
    public final void onIndexSelected(int i) {
        this.menu.element.setColorShader(i);
        this.bar.setSelectedColor(i);
    }
}
