package com.yy.only.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A row of dots, one per page, with the current page's dot filled.
 */
public class ViewPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    int currentPage;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public final void setPageCount(int count) {
        // The current page is not re-clamped here when the count shrinks.
        pageCount = count;
        invalidate();
    }

    /**
     * A page outside the count selects the last page.
     */
    public final void setCurrentPage(int page) {
        // Too high selects the last page, and negative selects 0. With no pages the result is 0.
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are half the view height across, with centres 4 radii apart. Example: height 20 and
        // 5 pages give radius 5, step 20 and a span of 80 centred in the width.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float x = (getWidth() - step * (pageCount - 1)) / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
