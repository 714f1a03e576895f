/*
 * Applies a color index picked on the border tab's ColorSelectorBar to the owning StickyMenu's
 * lock element as its border color.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class BorderColorListener2 implements IndexSelectListener {
    final BorderTabContentFactory owner;
    final ColorSelectorBar colorBar;

    BorderColorListener2(BorderTabContentFactory owner,
            ColorSelectorBar colorBar) {
        this.owner = owner;
        this.colorBar = colorBar;
    }

    @Override
    public final void onIndexSelected(int index) {
        owner.owner.lockElement.setBorderColor(index);
        // Reads the color back from the element so the bar shows the stored value rather than the
        // raw index.
        colorBar.setSelectedColor(owner.owner.lockElement.getBorderColor());
    }
}
