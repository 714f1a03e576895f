package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

/**
 * Delegates tab content creation to createTextTab on the calendar menu.
 */
final class TextTabFactory implements TabHost.TabContentFactory
{
    final CalendarEditionFlow menu;

    TextTabFactory(CalendarEditionFlow menu)
    {
        this.menu = menu;
    }

    @Override
    public final View createTabContent(String tag)
    {
        return menu.createTextTab();
    }
}
