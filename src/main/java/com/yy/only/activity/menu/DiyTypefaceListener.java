/*
 * Stores the typeface index picked in the DIY font tab on the element, without calling
 * showEditionMenu first.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ItemIndexListener;

final class DiyTypefaceListener implements ItemIndexListener {
   final DiyFontTabFactory owner;

   DiyTypefaceListener(DiyFontTabFactory owner) {
      this.owner = owner;
   }

   @Override
   public final void onIndexChanged(int index) {
         this.owner.owner.element.setTypefaceId(index);
      }
}
