/*
 * Keeps the StickyMenu's mode equal to the current tab index. Leaving tab 0 clears and hides the
 * lock view; returning to it reselects the item stored in selectedIndex.
 */
package com.yy.only.activity.menu;

import android.widget.TabHost;

final class MenuTabChangeListener implements TabHost.OnTabChangeListener {
    final StickyMenu owner;

    MenuTabChangeListener(StickyMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabChanged(String tabId) {
        owner.mode = owner.tabHost.getCurrentTab();
        if (owner.mode != 0) {
            owner.lockElement.getLayout().getLockView().clearSelection();
            owner.lockElement.getLayout().getLockView().hide();
        } else {
            owner.onDigit(owner.selectedIndex);
        }
    }
}
