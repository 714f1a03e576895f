/*
 * GridView that places header views in full rows above the adapter's items. addHeaderView wraps
 * each header in a container and stores it. setAdapter then wraps the given adapter in
 * HeaderAdapter, which puts numColumns cells per header before the items and maps each position
 * back by subtracting those cells. Headers must be added before setAdapter, because an adapter set
 * while there are no headers is used unwrapped. Clicks go through the listener installed in the
 * constructor, and the caller's listener is kept in itemClickListener.
 */
package com.yy.only.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with header rows above its items. Each header spans the whole row; its row is made
 * of the header cell followed by empty cells. Item clicks are passed on with positions counted
 * from the first item.
 */
public class HeaderGridView extends GridView {
    final ArrayList<ViewHolderInfo> headerViewInfos = new ArrayList<ViewHolderInfo>();
    AdapterView.OnItemClickListener itemClickListener;

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super so that the header-aware listener is the one installed; the override below
        // only stores the caller's listener.
        super.setOnItemClickListener(new HeaderGridItemClickListener(this));
    }

    public final void addHeaderView(View view) {
        ViewHolderInfo info = new ViewHolderInfo();
        HeaderGridContainer container = new HeaderGridContainer(this, getContext());
        container.addView(view);
        info.view = view;
        info.container = container;
        info.isSelectable = false;
        headerViewInfos.add(info);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Headers added after this call stay hidden until setAdapter is called again; with no
        // headers the adapter is used as it is.
        super.setAdapter(headerViewInfos.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    private final class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        private int headerCells() {
            // Each header fills a whole row: with 2 headers and 3 columns, positions 0 to 5 are
            // header cells.
            return headerViewInfos.size() * getNumColumns();
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            // Header cells have a null item and id -1. In the 2-header, 3-column case, position 7
            // maps to item 1 of the wrapped adapter.
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean isEnabled(int position) {
            // Header cells cannot be clicked or selected.
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                // ITEM_VIEW_TYPE_IGNORE keeps header cells out of view recycling, so they are
                // never reused for items.
                return AdapterView.ITEM_VIEW_TYPE_IGNORE;
            }
            return adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                // position / columns picks the header row, and the row's first column holds the
                // header container.
                ViewHolderInfo info = headerViewInfos.get(position / getNumColumns());
                if (position % getNumColumns() == 0) {
                    return info.container;
                }
                // The other cells of a header row are empty, as tall as the header.
                View filler = new View(parent.getContext());
                // Takes the container's current height, which is 0 until the container has been
                // laid out.
                filler.setMinimumHeight(info.container.getHeight());
                return filler;
            }
            return adapter.getView(position - headerCells(), convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Registering with the wrapped adapter as well lets its notifyDataSetChanged reach the
            // grid.
            super.registerDataSetObserver(observer);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
