/*
 * Starts the gallery image pick on StickyPagerMenu when the tab host's gallery button is clicked.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class StickyPagerGalleryClickListener implements View.OnClickListener {
    final StickyPagerMenu menu;

    StickyPagerGalleryClickListener(StickyPagerMenu stickyPagerMenu) {
        this.menu = stickyPagerMenu;
    }

    @Override
    public final void onClick(View view) {
        this.menu.pickImage();
    }
}
