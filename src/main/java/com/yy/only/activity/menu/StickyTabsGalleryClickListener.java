/*
 * Starts the gallery image pick on StickyTabsMenu when the tab host's gallery button is clicked.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class StickyTabsGalleryClickListener implements View.OnClickListener {
    final StickyTabsMenu menu;

    StickyTabsGalleryClickListener(StickyTabsMenu stickyTabsMenu) {
        this.menu = stickyTabsMenu;
    }

    @Override
    public final void onClick(View view) {
        this.menu.pickImage();
    }
}
