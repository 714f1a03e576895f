package com.yy.only.view.hlistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Base of the horizontal list; holds the layout params its items use.
 */
public abstract class AbsHListView extends HorizontalScrollView {
    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width and height go straight to LinearLayout's constructor, so HListView's row can use these
     * params for its own children.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
