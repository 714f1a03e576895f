/*
 * Builds the DIY menu's shimmer tab: it inflates the layout, finds the horizontal list and gives
 * it a translucent grey background (alpha 30 of 255). It then hands the list a DiyShimmerAdapter
 * and a BackgroundPickListener, both holding this factory so they can reach the menu and its
 * element.
 */
package com.yy.only.activity.menu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.hlistview.widget.HListView;

final class DiyShimmerTabFactory implements TabHost.TabContentFactory {
   final DiyTabMenu owner;

   DiyShimmerTabFactory(DiyTabMenu owner) {
      this.owner = owner;
   }

   @Override
   public final View createTabContent(String tag) {
      View shimmerSelectorView = LayoutInflater.from(this.owner.activity.getActivity()).inflate(R.layout.menu_view_shimmer_tab_layout, null);
      HListView horizontalListView = (HListView)shimmerSelectorView.findViewById(R.id.shimmer_selector);
      // The same translucent grey is used again below.
      horizontalListView.setBackgroundColor(Color.argb(30, 48, 48, 48));
      horizontalListView.a(new ColorDrawable(0));
      horizontalListView.b(new ColorDrawable(Color.argb(30, 48, 48, 48)));
      horizontalListView.n(ScreenUtils.dpToPx(1.0F));
      horizontalListView.a(new DiyShimmerAdapter(this));
      horizontalListView.a(new BackgroundPickListener(this));
      return shimmerSelectorView;
   }
}
