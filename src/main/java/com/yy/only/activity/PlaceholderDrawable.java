/*
 * Transparent placeholder: color 0 draws nothing, while the fixed 70 by 38 intrinsic size still
 * gives the image view a size before the real image arrives.
 */
package com.yy.only.activity;

import android.graphics.drawable.ColorDrawable;

final class PlaceholderDrawable extends ColorDrawable {
    final DiscoveryCategoryActivity activity;

    PlaceholderDrawable(DiscoveryCategoryActivity paramDiscoveryCategoryActivity) {
        super(0);
        this.activity = paramDiscoveryCategoryActivity;
    }

    public final int getIntrinsicWidth() {
        return 70;
    }

    public final int getIntrinsicHeight() {
        return 38;
    }
}
