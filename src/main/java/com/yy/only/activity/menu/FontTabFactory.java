/*
 * Builds the lock menu's font tab: a typeface list preselected with the lock element's typeface
 * and a seek bar for its text size ratio, each wired to a listener that writes back to the
 * element.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.TypefaceListView;

final class FontTabFactory implements TabHost.TabContentFactory {
   final LockTabMenu owner;

   FontTabFactory(LockTabMenu owner) {
      this.owner = owner;
   }

   @Override
   public final View createTabContent(String tag) {
      View view = View.inflate(this.owner.activity.getActivity(), R.layout.text_menu_view_typeface_tab_layout, null);
      TypefaceListView typefaceListView = (TypefaceListView)view.findViewById(R.id.typeface_list_view);
      // Typefaces load before one is selected, so the element's id can be matched.
      typefaceListView.loadTypefaces();
      typefaceListView.setOnItemIndexListener(new TypefaceSelectListener3(this));
      typefaceListView.setSelectedTypeface(this.owner.lockElement.getTypefaceId());
      SeekBar seeker = (SeekBar)view.findViewById(R.id.seeker);
      // Inverse of FontSeekListener: a ratio of 0.4 becomes 40, and fractions are truncated.
      seeker.setProgress((int)(this.owner.lockElement.getTextSizeRatio() * 100.0F));
      seeker.setOnSeekBarChangeListener(new FontSeekListener(this));
      return view;
   }
}
