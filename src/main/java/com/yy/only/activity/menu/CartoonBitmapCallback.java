package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.diy.StickerElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.BitmapPickListener;

/**
 * Adds the chosen cartoon image as a new sticker, positions it at the standard top offset and
 * selects it.
 */
final class CartoonBitmapCallback implements BitmapPickListener
{
    final CartoonTabFactory4 c;

    CartoonBitmapCallback(CartoonTabFactory4 cartoonTabFactory)
    {
        c = cartoonTabFactory;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap)
    {
        // A null bitmap is ignored, so nothing is added.
        if (bitmap != null)
        {
            StickerElement stickerElement = new StickerElement(c.g.host.getActivity());
            // Passes false, unlike the xuancai tab, which passes true.
            stickerElement.setBitmap(bitmap, false);
            c.g.host.addElement(stickerElement);
            c.g.host.alignElementTop(stickerElement, c.g.host.getActivity().getResources()
                    .getDimensionPixelSize(R.dimen.initial_sticky_element_offset_from_top));
            c.g.host.selectElement(stickerElement);
        }
    }
}
