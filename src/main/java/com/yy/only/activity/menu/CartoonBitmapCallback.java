/*
 * Turns a bitmap picked in the cartoon pager into a new sticker on the host canvas. The sticker is
 * built, added to the host, placed a fixed distance from the top by a dimension resource, and then
 * selected. The host is reached through the tab factory's menu.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.diy.StickerElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.BitmapPickListener;

final class CartoonBitmapCallback implements BitmapPickListener
{
    final CartoonTabFactory4 tabFactory;

    CartoonBitmapCallback(CartoonTabFactory4 cartoonTabFactory)
    {
        tabFactory = cartoonTabFactory;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap)
    {
        // A null pick is ignored, so nothing is added or selected. Unlike XuancaiBitmapCallback,
        // this callback passes false as the second argument of setBitmap.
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
