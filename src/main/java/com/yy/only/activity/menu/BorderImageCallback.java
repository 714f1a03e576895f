/*
 * Applies a bitmap picked in the XuancaiTabFactory tab through the menu reached by three owner
 * links, passing type 0. It then colors the same selected item with a shader made from the bar's
 * current color.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;
import com.yy.only.view.ColorSelectorBar;

final class BorderImageCallback implements BitmapPickListener {
    final XuancaiTabFactory owner;
    final ColorSelectorBar colorBar;

    BorderImageCallback(XuancaiTabFactory owner, ColorSelectorBar colorBar) {
        this.owner = owner;
        this.colorBar = colorBar;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        owner.owner.owner.applyBitmap(bitmap, 0);
        owner.owner.owner.lockElement.setItemColorShader(owner.owner.owner.selectedIndex, colorBar.getSelectedColor());
    }
}
