package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.diy.StickerElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.BitmapPickListener;

/**
 * Adds the chosen xuancai image as a new sticker, positions it at the standard top offset and
 * selects it.
 */
final class XuancaiBitmapCallback implements BitmapPickListener
{
    final XuancaiTabFactory3 x;

    XuancaiBitmapCallback(XuancaiTabFactory3 xuancaiTabFactory)
    {
        x = xuancaiTabFactory;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap)
    {
        // A null bitmap is ignored, so nothing is added.
        if (bitmap != null)
        {
            StickerElement stickerElement = new StickerElement(x.g.host.getActivity());
            // This is the only tab that passes true to setBitmap.
            stickerElement.setBitmap(bitmap, true);
            x.g.host.addElement(stickerElement);
            x.g.host.alignElementTop(stickerElement, x.g.host.getActivity().getResources()
                    .getDimensionPixelSize(R.dimen.initial_sticky_element_offset_from_top));
            x.g.host.selectElement(stickerElement);
        }
    }
}
