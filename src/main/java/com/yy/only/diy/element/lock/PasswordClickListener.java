/*
 * Click listener holding a TextPasswordLockView; its onClick reads the view's current keyListener
 * when one is set.
 */
package com.yy.only.diy.element.lock;

import android.view.View;

final class PasswordClickListener implements View.OnClickListener {
	final TextPasswordLockView view;

	PasswordClickListener(TextPasswordLockView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.keyListener != null) {
			KeyListener listener = view.keyListener;
		}
	}
}
