package com.yy.only.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round download button: a ring that fills with the progress. The first click starts the
 * download, later clicks pause and resume it.
 */
public class CircleDownloadProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    CircleDownloadListener listener;
    boolean started;
    boolean downloading;

    public CircleDownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        setOnClickListener(new CircleProgressClickListener(this));
    }

    public final void setListener(CircleDownloadListener listener) {
        this.listener = listener;
    }

    final void startDownload() {
        started = true;
        setDownloading(true);
    }

    final void setDownloading(boolean downloading) {
        this.downloading = downloading;
        invalidate();
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0x40FFFFFF);
        canvas.drawOval(oval, paint);
        paint.setColor(downloading ? 0xFF3F7FBF : 0xFF9E9E9E);
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
