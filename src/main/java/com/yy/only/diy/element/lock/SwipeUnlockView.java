/*
 * A view filling the element that records where a touch starts. On release, it calls its
 * UnlockListener if the straight-line distance covered reaches half the screen width.
 */
package com.yy.only.diy.element.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.yy.only.utils.ScreenUtils;

public final class SwipeUnlockView extends View {
	private float			x1;
	private float			y1;
	private UnlockListener	listener;

	public SwipeUnlockView(Context context) {
		super(context);
	}

	public final void setListener(UnlockListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouchEvent(MotionEvent event) {
		float x2 = event.getX();
		float y2 = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stores the down point, which the up event measures from.
			x1 = x2;
			y1 = y2;
			break;
		case MotionEvent.ACTION_UP:
			// unlock once the finger has moved at least half the screen width
			float distance = (float) Math
					.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2) * Math.abs(y1 - y2));
			// For example, on a 1080-pixel-wide screen the threshold is 540; a drag of 300 across
			// and 400 down spans 500 and does not unlock.
			if (distance >= ScreenUtils.getScreenWidth() / 2.0f) {
				if (listener != null) {
					listener.onUnlock();
				}
			}
			break;
		}
		// Returning true for every action keeps later move and up events coming to this view after
		// the down.
		return true;
	}
}
