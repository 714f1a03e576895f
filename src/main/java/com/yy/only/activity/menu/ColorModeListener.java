/*
 * Applies a shadow colour picked by index to the text element and refreshes three option views
 * according to the element's shadow degree.
 */
package com.yy.only.activity.menu;

import android.view.View;

import com.yy.only.view.ColorSelectorBar;

final class ColorModeListener implements com.yy.only.view.IndexSelectListener {
   final ShadowTabFactory owner;
   final ColorSelectorBar colorBar;
   final View colorView;
   final View fontView;
   final View shimmerView;

   ColorModeListener(ShadowTabFactory owner, ColorSelectorBar bar, View colorView, View fontView, View shimmerView) {
      this.owner = owner;
      this.colorBar = bar;
      this.colorView = colorView;
      this.fontView = fontView;
      this.shimmerView = shimmerView;
   }

    @Override
    public final void onIndexSelected(int index) {
       this.owner.menu.element.setTextShadowColor(index);
       // The bar is set from the colour the element stores, not from the raw index.
       this.colorBar.setSelectedColor(this.owner.menu.element.getTextShadowColor());
       int shadowType = this.owner.menu.element.getTextShadowDegree();
       // 45 degrees highlights the colour view, 90 the font view and 0 the shimmer view.
       // Exactly one is selected for those three values.
       this.owner.menu.setSelectedRecursive(this.colorView, shadowType == 45);
       this.owner.menu.setSelectedRecursive(this.fontView, shadowType == 90);
       // A degree other than 45, 90 or 0 leaves all three views unselected.
       this.owner.menu.setSelectedRecursive(this.shimmerView, shadowType == 0);
    }
}
