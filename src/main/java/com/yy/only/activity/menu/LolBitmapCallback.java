package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.diy.StickerElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.BitmapPickListener;

/**
 * Adds the chosen lol image as a new sticker, positions it at the standard top offset and selects
 * it.
 */
final class LolBitmapCallback implements BitmapPickListener
{
    final LolTabFactory3 l;

    LolBitmapCallback(LolTabFactory3 factory)
    {
        l = factory;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap)
    {
        // A null bitmap is ignored, so nothing is added.
        if (bitmap != null)
        {
            StickerElement stickerElement = new StickerElement(l.g.host.getActivity());
            // Passes false, the same as the cartoon tab.
            stickerElement.setBitmap(bitmap, false);
            l.g.host.addElement(stickerElement);
            l.g.host.alignElementTop(stickerElement, l.g.host.getActivity().getResources()
                    .getDimensionPixelSize(R.dimen.initial_sticky_element_offset_from_top));
            l.g.host.selectElement(stickerElement);
        }
    }
}
