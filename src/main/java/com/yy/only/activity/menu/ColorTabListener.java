package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;

/**
 * Stores the picked index as the lock element's text colour and refreshes the bar.
 */
final class ColorTabListener implements com.yy.only.view.IndexSelectListener {
   final ColorTabFactory4 owner;
   final ColorSelectorBar colorBar;

   ColorTabListener(ColorTabFactory4 owner, ColorSelectorBar bar) {
      this.owner = owner;
      this.colorBar = bar;
   }

    @Override
    public final void onIndexSelected(int selectedIndex) {
        // Skips the pick when no lock element is attached.
        if (this.owner.owner.lockElement != null) {
            this.owner.owner.setMode(1);
            this.owner.owner.lockElement.setTextColor(selectedIndex);
            // Reads the stored colour back, so the bar matches what the element kept.
            this.colorBar.setSelectedColor(this.owner.owner.lockElement.getTextColor());
        }
    }
}
