/*
 * Supplies image views for the lock menu's shimmer picker. Position 0 shows the no-shimmer image,
 * and each later position shows a preview decoded from a palette resource.
 * ShimmerItemClickListener reads positions with the same layout.
 */
package com.yy.only.activity.menu;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.hlistview.widget.AbsHListView;

final class ShimmerAdapter extends BaseAdapter {
   final ShimmerTabFactory owner;

   ShimmerAdapter(ShimmerTabFactory owner) {
      this.owner = owner;
   }

   @Override
   public final int getViewTypeCount() {
      // Two view types keep position 0 apart from the previews when views are recycled.
      return 2;
   }

   // Position 0 is the "no shimmer" entry, the rest are shimmer previews.
   @Override
   public final int getItemViewType(int position) {
      byte viewType = 1;
      if(position == 0) {
         // Because the no-shimmer image is set only when a view is first created, position 0 must
         // never receive a recycled preview view.
         viewType = 0;
      }

      return viewType;
   }

   @Override
   public final int getCount() {
      // One leading entry plus one per palette drawable.
      return 1 + ColorPalette.lucidShadeDrawables.length;
   }

   @Override
   public final Object getItem(int position) {
      // Items carry no data; the click listener works from the index alone.
      return null;
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ImageView view = (ImageView)convertView;
      if(view == null) {
         view = new ImageView(this.owner.owner.activity.getActivity());
         // Each item is 40dp wide and -1 (MATCH_PARENT) tall.
         view.setLayoutParams(new AbsHListView.LayoutParams(ScreenUtils.dpToPx(40.0F), -1));
         view.setScaleType(ImageView.ScaleType.FIT_XY);
         if(position == 0) {
            view.setImageResource(R.drawable.img_no_selector);
         }
      }

      if(position != 0) {
         // Previews are decoded again on every call; position 1 maps to shadeDrawables[0].
         view.setImageBitmap(BitmapFactory.decodeResource(this.owner.owner.activity.getActivity().getResources(), ColorPalette.shadeDrawables[position - 1]));
      }

      return view;
   }
}
