/*
 * Applies a palette pick as the border colour of a masked photo sticker in StickerEditMenu. It
 * then marks the picked value on the bar without reading it back from the element.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class PhotoBorderColorListener implements IndexSelectListener {
    final StickerEditMenu menu;
    final ColorSelectorBar bar;

    PhotoBorderColorListener(StickerEditMenu stickerEditMenu, ColorSelectorBar colorSelectorBar) {
        this.menu = stickerEditMenu;
        this.bar = colorSelectorBar;
    }

    @Override
    public final void onIndexSelected(int i) {
        this.menu.element.setBorderColor(i);
        this.bar.setSelectedColor(i);
    }
}
