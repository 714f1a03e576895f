/*
 * Reports the color of a tapped swatch to the bar's selection listener. It passes colors[index],
 * the color value itself, not the position.
 */
package com.yy.only.view;

import android.view.View;

import com.yy.only.view.hlistview.widget.HListItemClickListener;

final class ColorSelectorItemClickListener implements HListItemClickListener {
    final ColorSelectorBar bar;

    ColorSelectorItemClickListener(ColorSelectorBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onItemClick(View view, int index) {
        // When no listener is set, taps are ignored.
        if (this.bar.colorSelectListener != null) {
            this.bar.colorSelectListener.onIndexSelected(this.bar.colors[index]);
        }
    }

}
