/*
 * Forwards a click to the lock view's current keyListener as onDigit, with the index fixed at
 * construction; while no listener is set, clicks do nothing.
 */
package com.yy.only.diy.element.lock;

import android.view.View;

final class DigitClickListener implements View.OnClickListener {
	final TextPasswordLockView view;
	final int                  index;

	DigitClickListener(TextPasswordLockView view, int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		if (view.keyListener != null) {
			view.keyListener.onDigit(index);
		}
	}
}
