/*
 * Turns a bitmap picked in the Lol pager into a sticker. The sticker is added to the host, placed
 * at the dimension-resource offset from the top, and selected. It behaves the same as
 * CartoonBitmapCallback, including passing false to setBitmap.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.diy.StickerElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.BitmapPickListener;

final class LolBitmapCallback implements BitmapPickListener
{
    final LolTabFactory3 tabFactory;

    LolBitmapCallback(LolTabFactory3 factory)
    {
        tabFactory = factory;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap)
    {
        // Null picks are ignored, so the canvas and the selection stay unchanged.
        if (bitmap != null)
        {
            StickerElement stickerElement = new StickerElement(tabFactory.menu.host.getActivity());
            stickerElement.setBitmap(bitmap, false);
            tabFactory.menu.host.addElement(stickerElement);
            tabFactory.menu.host.alignElementTop(stickerElement, tabFactory.menu.host.getActivity().getResources()
                    .getDimensionPixelSize(R.dimen.initial_sticky_element_offset_from_top));
            tabFactory.menu.host.selectElement(stickerElement);
        }
    }
}
