/*
 * Click handler that switches the edition flow's tab host to the tab at index 2, and does nothing
 * while the flow has no tab host.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class CalendarTabClickListener implements View.OnClickListener {
    final CalendarEditionFlow flow;

    CalendarTabClickListener(CalendarEditionFlow calendarEditionFlow) {
        this.flow = calendarEditionFlow;
    }

    @Override
    public final void onClick(View v) {
        if (this.flow.tabHost != null) {
            this.flow.tabHost.setCurrentTab(2);
        }
    }
}
