/*
 * Hides header rows from the grid's item click listener and shifts positions so that the first
 * real item reports 0.
 */
package com.yy.only.view;

import android.view.View;
import android.widget.AdapterView;

final class HeaderGridItemClickListener implements AdapterView.OnItemClickListener {
    final HeaderGridView gridView;

    HeaderGridItemClickListener(HeaderGridView view) {
        this.gridView = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (this.gridView.itemClickListener != null) {
            if (this.gridView.headerViewInfos.isEmpty()) {
                this.gridView.itemClickListener.onItemClick(parent, view, position, id);
            } else {
                // Headers take a whole row each, so headers times columns positions are skipped.
                // With 1 header and 3 columns, positions 0 to 2 are dropped and position 5 is
                // reported as 2.
                if (position >= this.gridView.headerViewInfos.size() * this.gridView.getNumColumns()) {
                    this.gridView.itemClickListener.onItemClick(parent, view, position -
                            this.gridView.headerViewInfos.size() * this.gridView.getNumColumns(), id);
                }
            }
        }
    }
}
