/*
 * Applies an image picked in the mono tab's list with type 0, then sets the element's multi color
 * to the color currently selected on the tab's bar, so after the image change the element matches
 * what the bar shows.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;
import com.yy.only.view.ColorSelectorBar;

final class MonoBitmapListener implements BitmapPickListener {
    MonoBitmapListener(MonoColorTabFactory monoColorTabFactory, ColorSelectorBar colorSelectorBar) {
        tabFactory = monoColorTabFactory;
        this.colorSelectorBar = colorSelectorBar;
    }

    final ColorSelectorBar  colorSelectorBar;
    final MonoColorTabFactory tabFactory;

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        tabFactory.owner.owner.applyBitmap(bitmap, 0);
        tabFactory.owner.owner.element.setMultiColor(colorSelectorBar.getSelectedColor());
    }

}
