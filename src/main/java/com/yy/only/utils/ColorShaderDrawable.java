/*
 * Every parameter is captured at construction, and the ones with setters can be changed later.
 * Each setter calls invalidateSelf, so the next draw passes the new value to
 * BitmapUtils.drawBitmap. On each draw the rect is worked out from the current bounds, and mask
 * bounds are computed from the path whenever none were supplied. Color filters and setAlpha are
 * ignored, so transparency comes only from the opacity field.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap inset by a padding, tinted or masked through BitmapUtils.drawBitmap; the setters
 * change one parameter and redraw.
 */
public final class ColorShaderDrawable extends Drawable {

    /**
     * When this is null, draw paints nothing and both intrinsic sizes are -1.
     */
    private final Bitmap bitmap;
    private final float padding;
    private int color;
    /**
     * May be null, for example when MaskPathParser.parse is given empty data.
     */
    private final Path maskPath;
    /**
     * Null means draw computes the bounds from the mask path each time it runs.
     */
    private final RectF maskBounds;
    private float borderWidth;
    private int borderColor;
    private final boolean stretch;
    private float sizeRatio;
    /**
     * A fraction from 0 to 1 that draw scales to an alpha from 0 to 255.
     */
    private float opacity;

    public ColorShaderDrawable(Bitmap bitmap, float padding, int color, Path maskPath, RectF maskBounds,
            float borderWidth, int borderColor, boolean stretch, float sizeRatio, float opacity) {
        this.bitmap = bitmap;
        this.padding = padding;
        this.color = color;
        this.maskPath = maskPath;
        this.maskBounds = maskBounds;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.stretch = stretch;
        this.sizeRatio = sizeRatio;
        this.opacity = opacity;
    }

    /** A bitmap masked by an SVG path string, with a 5 px padding. */
    public ColorShaderDrawable(Bitmap bitmap, int color, String maskPath, float borderWidth, int borderColor,
            float sizeRatio, float opacity) {
        // The mask bounds passed on are null, so draw computes them from the parsed path; the
        // RectF that parse fills is not kept.
        this(bitmap, 5F, color, MaskPathParser.parse(maskPath, new RectF()), null, borderWidth, borderColor,
                false, sizeRatio, opacity);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // The bounds are copied so that insetting does not change the drawable's own bounds; for
        // example, bounds 0,0,100,100 with padding 5 become 5,5,95,95.
        RectF dest = new RectF(getBounds());
        dest.inset(padding, padding);
        RectF bounds = maskBounds;
        // A fresh RectF is filled on every draw, so a supplied maskBounds is never overwritten.
        if (maskPath != null && bounds == null) {
            bounds = new RectF();
            maskPath.computeBounds(bounds, true);
        }
        // The cast truncates, so an opacity of 0.5 gives 127, not 128.
        BitmapUtils.drawBitmap(canvas, bitmap, dest, sizeRatio, color, maskPath, bounds, borderWidth,
                borderColor, stretch, (int) (opacity * 255));
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells the layout that the drawable has no intrinsic width.
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidateSelf();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidateSelf();
    }

    public void setSizeRatio(float sizeRatio) {
        this.sizeRatio = sizeRatio;
        invalidateSelf();
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
        invalidateSelf();
    }

    /**
     * Left empty on purpose; use setOpacity to fade the drawable.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the bitmap or opacity, because masked or faded pixels
        // may be transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
