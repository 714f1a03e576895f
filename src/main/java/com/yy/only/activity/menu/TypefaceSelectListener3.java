/*
 * Stores the typeface index picked in the lock font tab on the lock element; unlike the colour and
 * size listeners, it does not call setMode(1) first.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ItemIndexListener;

final class TypefaceSelectListener3 implements ItemIndexListener {
   final FontTabFactory owner;

   TypefaceSelectListener3(FontTabFactory owner) {
      this.owner = owner;
   }

   @Override
   public final void onIndexChanged(int index) {
         this.owner.owner.lockElement.setTypefaceId(index);
      }
}
