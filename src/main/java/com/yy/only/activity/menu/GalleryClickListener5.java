/*
 * Gallery button handler in the sticky image tab. It forwards the click to the sticky menu's
 * pickImage, reached through the tab factory's menu field.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class GalleryClickListener5 implements View.OnClickListener
{
    final StickyTabFactory4 menu;

    GalleryClickListener5(StickyTabFactory4 menu)
    {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v)
    {
        menu.menu.pickImage();
    }
}
