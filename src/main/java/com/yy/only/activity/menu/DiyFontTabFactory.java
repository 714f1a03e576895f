/*
 * Builds the DIY menu's font tab: a typeface list preselected with the element's typeface and a
 * seek bar for text size. Both are wired to listeners that write to the same element.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.TypefaceListView;

final class DiyFontTabFactory implements TabHost.TabContentFactory {
   final DiyTabMenu owner;

   DiyFontTabFactory(DiyTabMenu owner) {
      this.owner = owner;
   }

   @Override
   public final View createTabContent(String tag) {
      View view = View.inflate(this.owner.activity.getActivity(), R.layout.text_menu_view_typeface_tab_layout, null);
      TypefaceListView typefaceListView = (TypefaceListView)view.findViewById(R.id.typeface_list_view);
      // Typefaces are loaded before selecting one, so the selected id can be found in the list.
      typefaceListView.loadTypefaces();
      typefaceListView.setOnItemIndexListener(new DiyTypefaceListener(this));
      typefaceListView.setSelectedTypeface(this.owner.element.getTypefaceId());
      SeekBar seeker = (SeekBar)view.findViewById(R.id.seeker);
      // Reverses DiyFontSeekListener's mapping when the bar's max is 100: size 0.2167 gives about
      // 0.18333 * 100 / 0.36666667, which truncates to 49 or 50 depending on float rounding.
      seeker.setProgress((int)((this.owner.element.getTextSize() - 0.033333335F) * (float)seeker.getMax() / 0.36666667F));
      seeker.setOnSeekBarChangeListener(new DiyFontSeekListener(this));
      return view;
   }
}
