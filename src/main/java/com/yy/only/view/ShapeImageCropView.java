/*
 * Crops a photo to a shape that the user places by dragging and pinching. One Matrix maps the
 * bitmap into view coordinates. fitBitmap resets it so the photo covers the shape rect whenever
 * the bitmap, shape, crop rect or view size changes, and touch gestures then post-translate and
 * post-scale it. getShapeRect centres the shape in the crop rect, and both onDraw and
 * getCroppedBitmap use it, so the area left undimmed on screen is the area that gets cut out.
 * Every setter that refits throws away the user's pan and zoom.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a photo that the user drags and pinches under a shape; the shape sits centred in the crop
 * rect (the whole view by default), the mask rect outside the shape is dimmed, and
 * getCroppedBitmap cuts the photo to the shape.
 */
public class ShapeImageCropView extends View {
    private Bitmap bitmap;
    /**
     * Maps the bitmap into view coordinates; fitBitmap resets it and gestures change it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * When null, the shape is a plain rectangle that fills the crop rect.
     */
    private Path shapePath;
    private Rect maskRect;
    private Rect cropRect;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public ShapeImageCropView(Context context) {
        this(context, null);
    }

    public ShapeImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point, so the spot under the fingers stays in
                // place.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    /** Shows the bitmap, scaled to cover the shape and centred on it. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitBitmap();
        invalidate();
    }

    /** The shape, in its own coordinates from (0, 0); it is drawn centred in the crop rect. */
    public void setShapePath(Path path) {
        this.shapePath = path;
        fitBitmap();
        invalidate();
    }

    public void setMaskRect(Rect rect) {
        this.maskRect = rect;
        invalidate();
    }

    public void setCropRect(Rect rect) {
        this.cropRect = rect;
        fitBitmap();
        invalidate();
    }

    /** Where the shape lies in view coordinates. */
    protected RectF getShapeRect() {
        // Without a crop rect the whole view is the area, which is 0x0 before layout.
        Rect area = cropRect != null ? cropRect : new Rect(0, 0, getWidth(), getHeight());
        RectF bounds = new RectF();
        if (shapePath != null) {
            shapePath.computeBounds(bounds, true);
        } else {
            bounds.set(0, 0, area.width(), area.height());
        }
        // Width and height are read from the bounds' right and bottom edges. These equal the
        // shape's size when the path starts at (0, 0), as setShapePath expects.
        float w = bounds.right;
        float h = bounds.bottom;
        // For example, a 200x100 shape in a 400x400 area at (0, 0) gets left 100 and top 150.
        float left = area.left + (area.width() - w) / 2f;
        float top = area.top + (area.height() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    private void fitBitmap() {
        matrix.reset();
        // Before layout the width is 0, so the matrix stays at identity and the fit waits for
        // onSizeChanged.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        RectF shape = getShapeRect();
        // The larger of the two ratios makes the photo cover the shape: a 1000x500 photo on a
        // 200x200 shape takes max(0.2, 0.4) = 0.4, giving 400x200, centred so 100 px overhangs on
        // each side.
        float scale = Math.max(shape.width() / bitmap.getWidth(), shape.height() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate(shape.centerX() - bitmap.getWidth() * scale / 2f, shape.centerY() - bitmap.getHeight() * scale / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBitmap();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastX = event.getX();
            lastY = event.getY();
            return true;
        case MotionEvent.ACTION_MOVE:
            // Dragging moves the photo only with one finger and no pinch in progress, so a pinch
            // does not pan the photo as well.
            if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                invalidate();
            }
            // The last point is updated on every move, even during a pinch, so the next drag
            // starts from where the finger is now.
            lastX = event.getX();
            lastY = event.getY();
            return true;
        default:
            // Consumes every event so that this view keeps receiving the rest of the gesture.
            return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        if (maskRect != null) {
            // Dims the mask rect everywhere but inside the shape.
            RectF shape = getShapeRect();
            Path outside = new Path();
            outside.addRect(new RectF(maskRect), Path.Direction.CW);
            // The hole is the shape moved to the place where getShapeRect puts it.
            Path hole = shapePath != null ? new Path(shapePath) : rectPath(shape.width(), shape.height());
            hole.offset(shape.left, shape.top);
            // EVEN_ODD turns the shape, which lies inside the mask rect, into a hole in the dimmed
            // area.
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addPath(hole);
            Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
            dim.setColor(Color.argb(150, 0, 0, 0));
            canvas.drawPath(outside, dim);
        }
    }

    private static Path rectPath(float w, float h) {
        Path path = new Path();
        path.addRect(0, 0, w, h, Path.Direction.CW);
        return path;
    }

    /** The photo under the shape, transparent outside it; null without a photo. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        RectF shape = getShapeRect();
        // At least 1x1, since createBitmap rejects a zero size; a shape 199.6 wide rounds to 200.
        int w = Math.max(1, Math.round(shape.width()));
        int h = Math.max(1, Math.round(shape.height()));
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shape is drawn first as the destination, and SRC_IN then keeps the photo only where
        // the shape is opaque, leaving everything else transparent.
        canvas.drawPath(shapePath != null ? shapePath : rectPath(w, h), p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Matrix m = new Matrix(matrix);
        // Shifts the on-screen transform so the shape's top-left corner lands at the result's
        // origin.
        m.postTranslate(-shape.left, -shape.top);
        canvas.drawBitmap(bitmap, m, p);
        return result;
    }
}
