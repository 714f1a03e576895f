/*
 * On a click, switches the calendar edition flow's tab host to its first tab. Nothing happens
 * while the flow's tabHost field is null.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class TabClickListener implements View.OnClickListener
{
    final CalendarEditionFlow flow;

    TabClickListener(CalendarEditionFlow calendarEditionFlow)
    {
        flow = calendarEditionFlow;
    }

    @Override
    public final void onClick(View v)
    {
        if (flow.tabHost != null)
        {
            flow.tabHost.setCurrentTab(0);
        }
    }
}
