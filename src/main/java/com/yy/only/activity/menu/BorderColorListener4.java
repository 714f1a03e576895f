/*
 * Reacts to a pick on the border tab's colour bar by storing that index as the lock element's
 * button colour.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;

final class BorderColorListener4 implements com.yy.only.view.IndexSelectListener {
   final BorderTabFactory3 owner;
   final ColorSelectorBar colorBar;

   BorderColorListener4(BorderTabFactory3 owner, ColorSelectorBar bar) {
      this.owner = owner;
      this.colorBar = bar;
   }

    @Override
    public final void onIndexSelected(int selectedIndex) {
        // Skips the pick when no lock element is attached.
        if (this.owner.owner.lockElement != null) {
            this.owner.owner.setMode(1);
            this.owner.owner.lockElement.setButtonColor(selectedIndex);
            // Reads the colour back from the element instead of using the index, so the bar shows
            // what the element stored.
            this.colorBar.setSelectedColor(this.owner.owner.lockElement.getButtonColor());
        }
    }
}
