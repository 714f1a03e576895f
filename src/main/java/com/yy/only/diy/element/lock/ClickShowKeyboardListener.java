/*
 * Opens the soft keyboard for whichever view is clicked, using the input method service from the
 * TextPasswordLockView's context.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClickShowKeyboardListener implements View.OnClickListener {
	final TextPasswordLockView view;

	ClickShowKeyboardListener(TextPasswordLockView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, 0);
	}
}
