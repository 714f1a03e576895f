package com.yy.only.activity.menu;

import android.graphics.BitmapFactory;
import android.view.View;

import com.yy.only.common.ColorPalette;
import com.yy.only.view.hlistview.widget.HListItemClickListener;

/**
 * Item click handler for the shimmer list. Position 0 is the "no shimmer" entry, so every
 * other position maps to lucidShadeDrawables[position - 1].
 */
final class BackgroundPickListener implements HListItemClickListener
{
    final DiyShimmerTabFactory owner;

    BackgroundPickListener(DiyShimmerTabFactory owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View itemView, int position)
    {
        // Position 0 clears the bitmap; position 3, for example, loads lucidShadeDrawables[2].
        if (position == 0)
        {
            // The edition menu is shown before the element changes in both branches.
            owner.owner.showEditionMenu();
            owner.owner.element.setShimmerBitmap(null);
        }
        else
        {
            owner.owner.showEditionMenu();
            owner.owner.element.setShimmerBitmap(BitmapFactory.decodeResource(owner.owner.activity.getActivity().getResources(), ColorPalette.lucidShadeDrawables[position - 1]));
        }
    }
}
