/*
 * Turns a bitmap picked in the Xuancai pager into a sticker. The sticker is added to the host,
 * placed at the dimension-resource offset from the top, and selected. Unlike the cartoon and Lol
 * callbacks, it passes true as the second argument of setBitmap.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.diy.StickerElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.BitmapPickListener;

final class XuancaiBitmapCallback implements BitmapPickListener
{
    final XuancaiTabFactory3 tabFactory;

    XuancaiBitmapCallback(XuancaiTabFactory3 xuancaiTabFactory)
    {
        tabFactory = xuancaiTabFactory;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap)
    {
        // A null pick is dropped, so nothing is added and the current selection stays.
        if (bitmap != null)
        {
            StickerElement stickerElement = new StickerElement(tabFactory.menu.host.getActivity());
            stickerElement.setBitmap(bitmap, true);
            tabFactory.menu.host.addElement(stickerElement);
            tabFactory.menu.host.alignElementTop(stickerElement, tabFactory.menu.host.getActivity().getResources()
                    .getDimensionPixelSize(R.dimen.initial_sticky_element_offset_from_top));
            tabFactory.menu.host.selectElement(stickerElement);
        }
    }
}
