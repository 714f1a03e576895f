/*
 * Opens the soft keyboard for a view when it gains focus, using the input method service from the
 * TextPasswordLockView's context; losing focus does nothing.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FocusShowKeyboardListener implements View.OnFocusChangeListener {
	final TextPasswordLockView view;

	FocusShowKeyboardListener(TextPasswordLockView view) {
		this.view = view;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(v, 0);
		}
	}
}
