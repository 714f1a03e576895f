/*
 * Frame used inside the header grid whose measured width matches the grid's content area, so a
 * child can span all columns.
 */
package com.yy.only.view;

import android.content.Context;
import android.widget.FrameLayout;

final class HeaderGridContainer extends FrameLayout {
    final HeaderGridView gridView;

    public HeaderGridContainer(HeaderGridView gridView, Context context) {
        super(context);
        this.gridView = gridView;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the grid's measured width minus the left and right list padding, and the
        // incoming mode is kept. For example, 720 minus 16 and 16 gives 688.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(gridView.getMeasuredWidth() -
                        gridView.getListPaddingLeft() - gridView.getListPaddingRight(),
                        MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
