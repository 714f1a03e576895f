/*
 * Sticker menu of the editor. attach builds a tab host with three sticker-pager tabs and a gallery
 * button, then hands it to the controller. A gallery pick runs a two-step flow through
 * onActivityResult. Request 3 returns an image URI, which is forwarded to ShapePhotoActivity under
 * request 5. Request 5 returns a cache key and a mask path, which become a new selected sticker.
 * detach ends editing on the controller.
 */
package com.yy.only.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.StickerElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageViewPager;

public final class GalleryMenuView extends EditMenu
{
    /**
     * The tab factories, the bitmap callbacks and GalleryClickListener4 reach the controller
     * through this field to add, place and select elements and to launch activities.
     */
    BaseDiyController				host;

    public GalleryMenuView(BaseDiyController activity)
    {
        host = activity;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Stays false for any request code other than 3 or 5; both of those return true whatever
        // the result code.
        boolean ret = false;
        // 5: shaped photo returned by ShapePhotoActivity, 3: image picked from the gallery
        if (requestCode == 5)
        {
            // A cancelled result or missing data skips the sticker but still reaches the
            // full-screen reset below.
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                Bundle bundle = data.getExtras();
                // The bitmap is not carried in the Intent. This extra is a key into BitmapCache,
                // and the entry is removed once read.
                String indentifier = bundle.getString("KEY_IMAGE_ID");
                Bitmap bitmap = BitmapCache.getInstance().get(indentifier);
                if (bitmap != null)
                {
                    // scale down so that neither side exceeds 512 pixels
                    float w = bitmap.getWidth();
                    float h = bitmap.getHeight();
                    if (w > 512 || h > 512)
                    {
                        // For 1024×768, t = min(0.5, 0.667) = 0.5, which gives 512×384; a 400×300
                        // bitmap is kept unchanged.
                        float t = Math.min(512f / w, 512f / h);
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (w * t), (int) (h * t), true);
                    }
                }
                // The cache entry is dropped whether or not a bitmap was found under the key.
                BitmapCache.getInstance().remove(indentifier);
                String maskPath = data.getStringExtra("EXTRA_MASK_PATH_STRING");
                StickerElement stickerElement = new StickerElement(host.getActivity());
                stickerElement.setBitmapWithMask(bitmap, maskPath);
                host.addElement(stickerElement);
                // Placed at the dimension-resource offset from the top, then selected, so the new
                // sticker becomes the active element.
                host.alignElementTop(stickerElement, host.getActivity().getResources()
                        .getDimensionPixelSize(R.dimen.initial_sticky_element_offset_from_top));
                host.selectElement(stickerElement);
            }
            // On API 16 and newer, the decor view is set back to full-screen layout with the
            // status bar hidden after the shaping screen returns, whether or not a sticker was
            // added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                host.getActivity()
                        .getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            ret = true;
        }
        else if (requestCode == 3)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                Uri imagePath = data.getData();
                // A null URI ends the flow with no shaping screen and no full-screen reset.
                if (imagePath != null)
                {
                    Intent intent = new Intent(host.getActivity(), ShapePhotoActivity.class);
                    // Passes the URI as a string, the host's DIY name as theme ID, and shape index
                    // 0. The result returns to this method as request 5.
                    intent.putExtra("input_image_uri", imagePath.toString());
                    intent.putExtra("KEY_THEME_ID", host.getDiyName());
                    intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 0);
                    host.startActivityForResult(5, intent);
                }
            }
            else
            {
                // Only a cancelled or empty pick resets full-screen here. A successful pick leaves
                // that to the request 5 branch after shaping.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    host.getActivity()
                            .getWindow()
                            .getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public final void attach(DiyElement element, boolean isNew)
    {
        TabHost tabHost = (TabHost) View.inflate(host.getActivity(), R.layout.sticky_menu_view_tab_host_layout, null);
        // setup must be called before addTab because this tab host is inflated from a layout.
        tabHost.setup();
        // The layout must contain a view with id gallery; it starts the picker flow through
        // GalleryClickListener4.
        View featureButton = tabHost.findViewById(R.id.gallery);
        featureButton.setOnClickListener(new GalleryClickListener4(this));
        TabHost.TabSpec cartoonTab = tabHost.newTabSpec(host.getActivity().getString(R.string.cartoon));
        cartoonTab.setIndicator(createTabIndicator(host.getActivity(), host.getActivity().getString(R.string.cartoon)));
        cartoonTab.setContent(new CartoonTabFactory4(this));

        TabHost.TabSpec lolTab = tabHost.newTabSpec(host.getActivity().getString(R.string.lol_en));
        lolTab.setIndicator(createTabIndicator(host.getActivity(), host.getActivity().getString(R.string.lol_en)));
        lolTab.setContent(new LolTabFactory3(this));

        TabHost.TabSpec xuancaiTab = tabHost.newTabSpec(host.getActivity().getString(R.string.xuancai));
        xuancaiTab.setIndicator(createTabIndicator(host.getActivity(), host.getActivity().getString(R.string.xuancai)));
        xuancaiTab.setContent(new XuancaiTabFactory3(this));
        // The cartoon tab is added first, so it is index 0 and is shown when the menu opens.
        tabHost.addTab(cartoonTab);
        tabHost.addTab(lolTab);
        tabHost.addTab(xuancaiTab);
        // The menu height is the pager height plus 37 dp; a HEIGHT_DP of 100 would give 137 dp
        // before conversion to pixels.
        host.adjustForMenu(tabHost, ScreenUtils.dpToPx(37 + StickyImageViewPager.HEIGHT_DP), 1);
    }

    @Override
    public final void detach()
    {
        // Closing the menu hands control back to the controller by ending editing there.
        host.finishEditing();
    }
}
