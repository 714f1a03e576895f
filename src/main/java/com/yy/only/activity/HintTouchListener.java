/*
 * On the first finger-down touch, removes the hint overlay from the window's decor view; it
 * returns false so the touch is not consumed.
 */
package com.yy.only.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class HintTouchListener implements View.OnTouchListener {
	final BaseDiyController controller;
	final ViewGroup overlay;

	HintTouchListener(BaseDiyController controller, ViewGroup overlay) {
		this.controller = controller;
		this.overlay = overlay;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			ViewGroup overlay = (ViewGroup) controller.activity.getWindow()
					.getDecorView();
			overlay.removeView(this.overlay);
		}
		return false;
	}
}
