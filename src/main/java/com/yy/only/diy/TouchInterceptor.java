package com.yy.only.diy;

import android.view.MotionEvent;

/**
 * The interceptor acts as an event filter, intercepts all touch events before
 * they are dispatched to the target view. You can consume the event by
 * returning true, but you need to handle it by your own.
 */
public interface TouchInterceptor {
	/**
	 * Returning true on the down event claims the gesture, and later events of it arrive here too.
	 */
	public boolean onInterceptTouchEvent(MotionEvent event);
}
