package com.yy.only.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that keeps an aspect ratio: the set ratio, or with auto fit the drawable's own. By
 * default (setFitWidth(true)) it fits the width and the height follows it; with setFitWidth(false)
 * the width follows the height.
 */
public class FitScaleImageView extends ImageView {
    private int ratioWidth;
    private int ratioHeight;
    private boolean fitWidth = true;
    private boolean autoFit;

    public FitScaleImageView(Context context) {
        super(context);
    }

    public FitScaleImageView(Context context, AttributeSet attrs) {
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

    /**
     * Drops the ratio, so the view measures as a plain ImageView until a new one is set.
     */
    public final void resetScale() {
        setAspectRatio(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = ratioWidth;
        int h = ratioHeight;
        Drawable drawable = getDrawable();
        // A drawable without an intrinsic size reports -1, which falls through to plain measuring
        // below.
        if (autoFit && drawable != null) {
            w = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
        }
        // Either side 0 or negative means no ratio, so the view measures as an ImageView.
        if (w <= 0 || h <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (!fitWidth) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // The measure modes and the parent's limit are ignored. A height of 300 at 400:200
            // gives a width of 600 even if that is wider than the parent.
            setMeasuredDimension(height * w / h, height);
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 720 at 3:4 gives 720 * 4 / 3 = 960.
            setMeasuredDimension(width, width * h / w);
        }
    }
}
