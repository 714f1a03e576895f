package com.yy.only.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that keeps an aspect ratio. By default (setFitWidth(true)) it fits the width and
 * the height follows it; with setFitWidth(false) the width follows the height. With auto fit on it
 * measures as a plain FrameLayout.
 */
public class FitScaleFrameLayout extends FrameLayout {
    private int ratioWidth;
    private int ratioHeight;
    private boolean fitWidth = true;
    private boolean autoFit;

    public FitScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    public final void setFitWidth(boolean fitWidth) {
        this.fitWidth = fitWidth;
        requestLayout();
    }

    public final void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both ratio parts must be positive. With the default 0:0, or with auto fit, the specs
        // pass through unchanged.
        if (!autoFit && ratioWidth > 0 && ratioHeight > 0) {
            if (!fitWidth) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                // Integer division truncates: a height of 500 at 16:9 gives 500 * 16 / 9 = 888.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(height * ratioWidth / ratioHeight, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                // A width of 1080 at 16:9 gives 1080 * 9 / 16 = 607. A spec size of 0 gives 0 for
                // both sides.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * ratioHeight / ratioWidth, MeasureSpec.EXACTLY);
            }
        }
        // Both specs are now EXACTLY, whatever mode the parent asked for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
