package com.yy.only.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar that fills from the left with the progress, 0 to 100.
 */
public class ProgressView extends View {
    private final Paint paint = new Paint();
    private int progress;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3F7FBF);
    }

    public final void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public final void reset() {
        setProgress(0);
    }

    /**
     * Stops showing progress: the bar is hidden.
     */
    public final void stop() {
        // Hides the bar but keeps its space and progress. reset and setProgress do not show it
        // again.
        setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Float division avoids truncation: a width of 333 at 50 fills 166.5 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
