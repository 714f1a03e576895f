/*
 * Marks which part of the calendar element is active for each tab: on the font tab the image view
 * is deselected, on the icon tab the text view is deselected, and on any other tab both stay
 * selected.
 */
package com.yy.only.activity.menu;

import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;

final class TabChangeListener2 implements TabHost.OnTabChangeListener
{
    final CalendarEditionFlow menu;

    TabChangeListener2(CalendarEditionFlow menu)
    {
        this.menu = menu;
    }

    @Override
    public final void onTabChanged(String tabId)
    {
        // Tab ids are compared against localized strings, so they must equal the tags given to
        // newTabSpec.
        menu.element.getImageView().setSelected(!tabId.equals(menu.activity.getActivity().getString(R.string.font)));
        menu.element.getTextView().setSelected(!tabId.equals(menu.activity.getActivity().getString(R.string.icon)));
    }
}
