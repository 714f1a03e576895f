/*
 * Closes the window's tool panel when the root view reports a panel tap while the panel is open;
 * otherwise the tap is ignored.
 */
package com.yy.only.utils;

import com.yy.only.lockscreen.secondscreen.view.PanelTapCallback;

final class PanelTapHandler implements PanelTapCallback {
    final LockScreenWindow owner;
    
    PanelTapHandler(LockScreenWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onPanelTap() {
        if (owner.toolPanel != null && owner.toolPanel.isOpened()) {
            owner.toolPanel.close();
        }
    }
}
