package com.yy.only.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Crop view that draws a rectangular frame of a custom crop size, centered in
 * the view.
 */
public final class CropFrameView extends ShapeImageCropView {

    /**
     * Width of the crop frame, -1 to use the view width
     */
    private int cropWidth = -1;

    /**
     * Height of the crop frame, -1 to use the view height
     */
    private int cropHeight = -1;

    /**
     * Reused for every draw; its style is set again in each onDraw.
     */
    private Paint strokePaint;

    private Path cropPath;

    public CropFrameView(Context context) {
        super(context);
        strokePaint = new Paint();
    }

    /**
     * Set crop frame width and height and rebuild the crop path.
     * 
     * @param width of crop frame
     * @param height of crop frame
     */
    public final void setCropSize(int width, int height) {
        // The path starts at the origin. onDraw moves it to the center instead of the path holding
        // an offset.
        cropWidth = width;
        cropHeight = height;
        if (cropPath == null) {
            cropPath = new Path();
        }
        // Recompute crop path
        cropPath.reset();
        // A frame of 0,0 to width,height. The -1 "use view size" values are not resolved here, so
        // they must not be passed in.
        RectF frame = new RectF(0, 0, width, height);
        cropPath.addRect(frame, Path.Direction.CCW);
        cropPath.close();
        super.setShapePath(cropPath);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Mask covers the whole view
        Rect maskRect = new Rect(0, 0, right - left, bottom - top);
        // The mask spans the whole view in local coordinates: right minus left by bottom minus
        // top.
        super.setMaskRect(maskRect);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // -1 means fall back to the view's own size.
        int width = (cropWidth == -1) ? getWidth() : cropWidth;
        int height = (cropHeight == -1) ? getHeight() : cropHeight;

        // crop frame need to locate at center
        canvas.translate((getWidth() - width) / 2f, (getHeight() - height) / 2f);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setStrokeWidth(2.0f);
        // 2 px opaque white outline over what the parent drew.
        if (cropPath != null) {
            canvas.drawPath(cropPath, strokePaint);
        }

        canvas.restore();
    }
}
