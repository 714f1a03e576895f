/*
 * Applies a shimmer pick to the lock element, using the same index layout as ShimmerAdapter, where
 * entry 0 comes before the palette entries.
 */
package com.yy.only.activity.menu;

import android.graphics.BitmapFactory;
import android.view.View;

import com.yy.only.common.ColorPalette;

final class ShimmerItemClickListener implements com.yy.only.view.hlistview.widget.HListItemClickListener {
   final ShimmerTabFactory owner;

   ShimmerItemClickListener(ShimmerTabFactory owner) {
      this.owner = owner;
   }

   @Override
   public final void onItemClick(View view, int index) {
       if (index == 0) {
           // Both branches switch to mode 1 before changing the element.
           this.owner.owner.setMode(1);
           // Entry 0 calls clearPassword on the lock element.
           this.owner.owner.lockElement.clearPassword();
       } else {
           this.owner.owner.setMode(1);
           // Other entries are offset by one, so index 1 decodes lucidShadeDrawables[0] into a
           // bitmap.
           this.owner.owner.lockElement.setShimmerBitmap(BitmapFactory.decodeResource(this.owner.owner.activity.getActivity().getResources(), ColorPalette.lucidShadeDrawables[index - 1]));
       }
    }
}
