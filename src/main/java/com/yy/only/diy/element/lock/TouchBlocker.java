/*
 * Consumes every touch on the view it is set on, so none of those touches reach that view's own
 * touch handling.
 */
package com.yy.only.diy.element.lock;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlocker implements View.OnTouchListener {
	final DragLockElement host;
	
	TouchBlocker(DragLockElement host) {
		this.host = host;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
