package com.yy.only.activity.menu;

import android.view.View;

/**
 * Switches the calendar flow back to its first tab. Does nothing before tabHost is set.
 */
final class TabClickListener implements View.OnClickListener
{
    final CalendarEditionFlow f;

    TabClickListener(CalendarEditionFlow calendarEditionFlow)
    {
        f = calendarEditionFlow;
    }

    @Override
    public final void onClick(View v)
    {
        if (f.tabHost != null)
        {
            f.tabHost.setCurrentTab(0);
        }
    }
}
