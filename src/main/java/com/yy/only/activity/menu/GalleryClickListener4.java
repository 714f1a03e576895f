/*
 * On a tap, opens the system content picker for any image type under request code 3.
 * GalleryMenuView.onActivityResult handles that code by sending the chosen image on to
 * ShapePhotoActivity.
 */
package com.yy.only.activity.menu;

import android.content.Intent;
import android.view.View;

final class GalleryClickListener4 implements View.OnClickListener
{
    final GalleryMenuView menu;

    GalleryClickListener4(GalleryMenuView galleryMenuView)
    {
        menu = galleryMenuView;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try
        {
            // Any exception from launching is caught and dropped, so a failed launch leaves the
            // menu as it was.
            menu.host.startActivityForResult(3, intent);
        }
        catch (Exception e)
        {
        }
    }
}
