/*
 * Turns the font tab's seek bar position into the DIY element's text size.
 */
package com.yy.only.activity.menu;

import android.widget.SeekBar;

final class DiyFontSeekListener implements SeekBar.OnSeekBarChangeListener {
   final DiyFontTabFactory owner;

   DiyFontSeekListener(DiyFontTabFactory owner) {
      this.owner = owner;
   }

   // Maps progress 0..100 onto a text size between 1/30 and 0.4.
   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
         this.owner.owner.showEditionMenu();
         // For example, progress 50 gives 0.033333335 + 0.36666667 * 0.5, about 0.2167.
         this.owner.owner.element.setTextSize(0.033333335F + 0.36666667F * (float)progress / 100.0F);
      }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
