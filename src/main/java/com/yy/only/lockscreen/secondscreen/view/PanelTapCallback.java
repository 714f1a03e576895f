package com.yy.only.lockscreen.secondscreen.view;

/**
 * Told when the lock screen is tapped outside the tool panel.
 */
public interface PanelTapCallback {
    /**
     * Called on release, after the touch interceptor declined the event.
     */
    void onPanelTap();
}
