/*
 * Holds one discovery row's image, title and date views, stored in the row's tag so a reused row
 * skips the lookups.
 */
package com.yy.only.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class DiscoveryCellHolder {
    final DiscoveryCategoryAdapter adapter;
    public ImageView imageView;
    public TextView titleView;
    public TextView dateView;

    public DiscoveryCellHolder(DiscoveryCategoryAdapter paramDiscoveryCategoryAdapter) {
        this.adapter = paramDiscoveryCategoryAdapter;
    }
}
