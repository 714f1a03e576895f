package com.yy.only.activity.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

/**
 * Click handler that sets the element image from batteryDrawables at a fixed index.
 */
final class ImageChoiceListener implements View.OnClickListener
{
    final CalendarEditionFlow menu;

    final int index;

    ImageChoiceListener(CalendarEditionFlow menu, int index)
    {
        this.menu = menu;
        this.index = index;
    }

    @Override
    public final void onClick(View v)
    {
        // The index must be within batteryDrawables, or decoding throws.
        Bitmap image = BitmapFactory.decodeResource(menu.activity.getActivity().getResources(), CalendarEditionFlow.batteryDrawables[index]);
        menu.element.setImage(image);
    }
}
