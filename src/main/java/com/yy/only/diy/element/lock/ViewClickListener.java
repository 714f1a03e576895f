/*
 * Click handler attached to an image password lock view; on click it only reads the view's digit
 * listener when one is set.
 */
package com.yy.only.diy.element.lock;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
	final ImagePasswordLockView view;

	ViewClickListener(ImagePasswordLockView v) {
		view = v;
	}

	@Override
	public final void onClick(View v) {
		if (view.digitListener != null) {
			DigitListener listener = view.digitListener;
		}
	}
}
