/*
 * Stores a picked colour index on the DIY text element after making sure its edit menu is showing.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;

final class DiyColorListener implements com.yy.only.view.IndexSelectListener {
   final DiyColorTabFactory owner;
   final ColorSelectorBar colorBar;

   DiyColorListener(DiyColorTabFactory owner, ColorSelectorBar bar) {
      this.owner = owner;
      this.colorBar = bar;
   }

    @Override
    public final void onIndexSelected(int selectedIndex) {
        // Skips the pick when no element is attached.
        if (this.owner.owner.element != null) {
            this.owner.owner.showEditionMenu();
            this.owner.owner.element.setColor(selectedIndex);
            // Reads the colour back from the element so the bar reflects the stored value.
            this.colorBar.setSelectedColor(this.owner.owner.element.getColor());
        }
    }
}
