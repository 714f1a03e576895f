/*
 * Draws a font's preview row, fading it to half opacity until the font is downloaded and, while a
 * selected font is still downloading, drawing a 2 dp progress bar along the bottom that grows from
 * the left.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.yy.only.utils.ScreenUtils;

/**
 * One font row: the font's preview image, with a progress bar along the bottom while it downloads
 * and a dimmed look until it is downloaded.
 */
public class TypefaceListItemView extends ImageView {
    private final Paint paint = new Paint();
    private boolean downloaded;
    private boolean itemSelected;
    private int progress;

    public TypefaceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_START);
        // Each row fills the list's width and is 40 dp tall.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(40.0f)));
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
        setAlpha(downloaded ? 1.0f : 0.5f);
        invalidate();
    }

    public void setItemSelected(boolean selected) {
        this.itemSelected = selected;
        invalidate();
    }

    public void setPremium(boolean premium) {
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemSelected && !downloaded) {
            paint.setColor(0xFF3F7FBF);
            // Progress is read as a percentage: a 400 px wide row at progress 25 gets a bar 100 px
            // long, and progress 0 draws nothing.
            canvas.drawRect(0, getHeight() - ScreenUtils.dpToPx(2.0f), getWidth() * progress / 100f, getHeight(), paint);
        }
    }
}
