package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

/**
 * Icon tab: the battery style row built by the calendar menu.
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
        return menu.createMenuView();
    }
}
