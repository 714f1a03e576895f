/*
 * Routes every touch of the lock screen. Both hooks are optional and set from outside; with
 * neither set the view behaves as a plain RelativeLayout. When the interceptor does not consume a
 * touch, the event still goes on to the children after any tap report.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The root of the lock screen window. Every touch goes to the touch interceptor first; a tap that
 * ends outside the tool panel is reported to the tap callback.
 */
public final class LockScreenRootView extends RelativeLayout {
    private TouchInterceptor touchInterceptor;

    private PanelTapCallback panelTapCallback;

    /**
     * Reused for each hit test, so no Rect is allocated on every touch.
     */
    private final Rect hitRect = new Rect();

    public LockScreenRootView(Context context) {
        super(context);
    }

    public final void setTouchInterceptor(TouchInterceptor interceptor) {
        this.touchInterceptor = interceptor;
    }

    public final void setPanelTapCallback(PanelTapCallback callback) {
        this.panelTapCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchInterceptor != null && touchInterceptor.dispatchTouch(ev)) {
            return true;
        }
        // Only the up event counts, so each gesture reports at most one tap, and the event still
        // reaches the children.
        if (ev.getAction() == MotionEvent.ACTION_UP && panelTapCallback != null && !isInPanel(ev)) {
            panelTapCallback.onPanelTap();
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isInPanel(MotionEvent ev) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the first ToolPanel child is tested; with no ToolPanel child every tap counts
            // as outside. The hit rect is in this view's coordinates, as the event's are.
            if (child instanceof ToolPanel) {
                child.getHitRect(hitRect);
                return hitRect.contains((int) ev.getX(), (int) ev.getY());
            }
        }
        return false;
    }
}
