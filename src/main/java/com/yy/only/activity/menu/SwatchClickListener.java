/*
 * Applies a tapped swatch to the text element using the same position split as SwatchAdapter.
 * Palette positions set the fill color. Later positions decode the full texture or gradient
 * drawable and set it as the background image.
 */
package com.yy.only.activity.menu;

import android.graphics.BitmapFactory;
import android.view.View;

import com.yy.only.common.ColorPalette;
import com.yy.only.view.hlistview.widget.HListItemClickListener;

final class SwatchClickListener implements HListItemClickListener
{
    final TextMenuView menu;

    SwatchClickListener(TextMenuView textMenu)
    {
        menu = textMenu;
    }

    @Override
    public final void onItemClick(View view, int position)
    {
        // showMenu runs before the change, as in the other text-menu listeners. menu.element must
        // be non-null here.
        menu.showMenu();
        if (position < ColorPalette.backgroundColors.length)
        {
            menu.element.setTextFillColor(ColorPalette.backgroundColors[position]);
        }
        else if (position < ColorPalette.backgroundColors.length + TextMenuView.textBackgrounds.length)
        {
            // Decoded at full resolution with no sample size, unlike the swatch preview. Textures
            // and gradients both pass false and 0.
            menu.element.setBackgroundImage(BitmapFactory.decodeResource(menu.activity.getActivity().getResources(), TextMenuView.textBackgrounds[
                    position - ColorPalette.backgroundColors.length]), false, 0);
        }
        else
        {
            // The index skips the palette and the 26 textures. With a 20-color palette, position
            // 48 maps to textGradients[2].
            menu.element.setBackgroundImage(BitmapFactory.decodeResource(menu.activity.getActivity().getResources(), TextMenuView.textGradients[position
                    - ColorPalette.backgroundColors.length - TextMenuView.textBackgrounds.length]), false, 0);
        }
    }
}
