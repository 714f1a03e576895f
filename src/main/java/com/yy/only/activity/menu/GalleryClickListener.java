/*
 * Forwards each click to the StickyMenuPage that owns the sticky tab factory by calling its
 * pickImage.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class GalleryClickListener implements View.OnClickListener {
    final StickyTabFactory3 owner;

    GalleryClickListener(StickyTabFactory3 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.owner.pickImage();
    }
}
