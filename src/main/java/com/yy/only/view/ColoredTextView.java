/*
 * TextView whose setColor gives it a new rounded background in that colour.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text on a rounded background of the colour given by setColor.
 */
public class ColoredTextView extends TextView {
    public ColoredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // The corner radius is 4 dp, which is 8 px at density 2.0.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        setBackgroundDrawable(background);
    }
}
