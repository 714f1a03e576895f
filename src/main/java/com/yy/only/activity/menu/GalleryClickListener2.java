/*
 * Gallery button handler for TabbedPhotoMenu; a click calls the menu's pickImage.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class GalleryClickListener2 implements View.OnClickListener {
    GalleryClickListener2(TabbedPhotoMenu tabbedPhotoMenu) {
        owner = tabbedPhotoMenu;
    }

    final TabbedPhotoMenu owner;

    @Override
    public final void onClick(View view) {
        owner.pickImage();
    }

}
