/*
 * Watches tab changes on the sticky edit menu and adjusts which end is selected when the third tab
 * is opened.
 */
package com.yy.only.activity.menu;

import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
    final StickyEditMenu menu;

    TabChangeListener(StickyEditMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onTabChanged(String tabId) {
        // Only tab index 2 acts: if the selected end has no mask, selection moves to the other
        // end, whether or not that end is masked.
        if (menu.tabHost.getCurrentTab() == 2) {
            if (menu.firstSelected && !menu.element.isSourceMasked()) {
                menu.selectSecond();
            } else if (!menu.firstSelected && !menu.element.isDestMasked()) {
                menu.selectFirst();
            }
        }
    }

}
