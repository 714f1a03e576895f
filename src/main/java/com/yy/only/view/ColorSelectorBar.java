/*
 * Horizontal list of colour swatches that marks the swatch matching the selected colour as
 * activated. setColors replaces the array, installs a new adapter and reapplies the stored
 * selection; setSelectedColor walks the swatches.
 */
package com.yy.only.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yy.only.view.hlistview.widget.HListView;

/**
 * A row of round colour swatches; a tap hands the swatch's colour to the listener, and the
 * selected colour's swatch is shown activated.
 */
public class ColorSelectorBar extends HListView {
    /**
     * Empty until setColors is called, so a setSelectedColor before then only stores the colour.
     */
    int[] colors = new int[0];
    IndexSelectListener colorSelectListener;
    private int selectedColor;

    public ColorSelectorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(new ColorSelectorItemClickListener(this));
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        a(new ColorSelectorAdapter(this));
        // Reapplies the stored colour so the new swatches show it.
        setSelectedColor(selectedColor);
    }

    public void setOnIndexSelectListener(IndexSelectListener listener) {
        this.colorSelectListener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        for (int i = 0; i < colors.length; i++) {
            View item = getItemView(i);
            // A swatch with no view is skipped. Every swatch equal to the colour is activated, so
            // duplicate colours light up together.
            if (item != null) {
                item.setActivated(colors[i] == color);
            }
        }
    }
}
