/*
 * Shows adapter items side by side in a row that scrolls sideways, and rebuilds the whole row
 * whenever the adapter, selector, divider or divider width is set, or the adapter reports a change
 * through the registered observer. fill() is the one place children are made: it clears the row,
 * asks the adapter for a new view per position without passing an old one to reuse, gives each
 * item a selector background if it has none, wires its tap to the listener, and puts a divider
 * view between neighbours. getItemView depends on that child order to map a position to its view.
 */
package com.yy.only.view.hlistview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A small horizontal list: a scroll view holding one row filled from a ListAdapter, with dividers
 * between items and a tap listener.
 */
public class HListView extends AbsHListView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private HListItemClickListener itemClickListener;
    private Drawable selector;
    private Drawable divider;
    private int dividerWidth;
    /**
     * Registered on whichever adapter is current, so any data change on that adapter rebuilds
     * every child of the row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row is added with wrap-content width so it can grow wider than this view and scroll,
        // and fill-viewport stretches it to the full width when the items are narrower.
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setFillViewport(true);
    }

    /** Sets the item selector drawable. */
    public void a(Drawable selector) {
        this.selector = selector;
        fill();
    }

    /** Sets the divider drawn between items. */
    public void b(Drawable divider) {
        this.divider = divider;
        fill();
    }

    /** Sets the divider width in pixels. */
    public void n(int width) {
        this.dividerWidth = width;
        fill();
    }

    /** Sets the adapter and fills the row from it. */
    public void a(ListAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    /** Sets the listener for item taps. */
    public void a(HListItemClickListener listener) {
        // No refill is needed because each item's click handler reads this field at tap time.
        this.itemClickListener = listener;
    }

    /** The item view at the given adapter position, or null. */
    public View getItemView(int position) {
        if (position < 0 || position >= itemCount()) {
            return null;
        }
        // When dividers are drawn, children alternate item, divider, item, so item k sits at child
        // 2k; position 3 gives child 6, and without dividers the child index is the position
        // itself.
        int step = (divider != null && dividerWidth > 0) ? 2 : 1;
        return row.getChildAt(position * step);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void fill() {
        row.removeAllViews();
        int count = itemCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View item = adapter.getView(i, null, row);
            // A fresh drawable from the constant state gives each item its own pressed and focused
            // state; with no constant state the one selector object is shared by all items.
            if (selector != null && item.getBackground() == null) {
                item.setBackgroundDrawable(selector.getConstantState() != null ? selector.getConstantState().newDrawable() : selector);
            }
            // An item's own LinearLayout params are kept; any other kind is replaced by
            // wrap-content width and match-parent height.
            LinearLayout.LayoutParams lp = item.getLayoutParams() instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) item.getLayoutParams()
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            row.addView(item, lp);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, position);
                    }
                }
            });
            // Dividers go only between items, so 3 items give 2 dividers and 5 children; every
            // divider view shares the same drawable object.
            if (divider != null && dividerWidth > 0 && i < count - 1) {
                View line = new View(getContext());
                line.setBackgroundDrawable(divider);
                row.addView(line, new LinearLayout.LayoutParams(dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
