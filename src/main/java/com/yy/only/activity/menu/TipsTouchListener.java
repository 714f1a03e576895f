/*
 * Handles touches on the simple-mode tips panel: pressing down with no menu open highlights every
 * DIY-enabled element, and lifting or cancelling removes the highlight.
 */
package com.yy.only.activity.menu;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class TipsTouchListener implements View.OnTouchListener {
	private final SimpleDiyController controller;
	private final TextView tipsText;

	TipsTouchListener(SimpleDiyController controller, TextView textView) {
		this.controller = controller;
		this.tipsText = textView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (controller.editionFlow == null) {
					tipsText.setPressed(true);
					controller.focusEnabledElements();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				tipsText.setPressed(false);
				controller.clearFocus();
				break;
		}
		// Returning true consumes the press, which Android requires before it delivers the
		// matching up or cancel event.
		return true;
	}
}
