/*
 * Decides, for each touch on the lock screen root view, whether the tool panel takes it. An open
 * panel that is not animating gets every event, and its result is returned. Otherwise the panel
 * sees events only while neither the top element nor the lock element is being operated. The event
 * is intercepted only when the panel handled it and either slide unlock is active or the panel
 * reports the touch consumed. When an element is being operated, any panel gesture in progress is
 * cancelled.
 */
package com.yy.only.utils;

import android.view.MotionEvent;

import com.yy.only.diy.DiyElement;
import com.yy.only.lockscreen.secondscreen.view.TouchInterceptor;

final class StageTouchHandler implements TouchInterceptor {
    final LockScreenWindow owner;
    final DiyElement topElement;
    final DiyElement bottomElement;
    final boolean isSpecialElement;
    
    StageTouchHandler(LockScreenWindow owner, DiyElement topElement, DiyElement bottomElement,
            boolean isSpecialElement) {
        this.owner = owner;
        this.topElement = topElement;
        this.bottomElement = bottomElement;
        this.isSpecialElement = isSpecialElement;
    }
    
    @Override
    public boolean dispatchTouch(MotionEvent ev) {
        boolean intercept = false;
        if (!owner.toolPanel.isAnimating() && owner.toolPanel.isOpened()) {
            intercept = owner.toolPanel.handleTouch(ev);
        }
        else {
            boolean isElementTouched = topElement.isOperating()
                    || (bottomElement != null && bottomElement.isOperating());
            if (!isElementTouched) {
                boolean panelHandled = owner.toolPanel != null ? owner.toolPanel.handleTouch(ev) : false;
                if (panelHandled && (isSpecialElement || owner.toolPanel.isTouchConsumed())) {
                    return true;
                }
            }
            else if (owner.toolPanel != null) {
                owner.toolPanel.cancelTouch();
            }
        }
        return intercept;
    }
}
