package com.yy.only.view.hlistview.widget;

import android.view.View;

/**
 * Told which item of an HListView was tapped.
 */
public interface HListItemClickListener {
    /**
     * view is the tapped item itself; position is its adapter index, with dividers not counted.
     */
    void onItemClick(View view, int position);
}
