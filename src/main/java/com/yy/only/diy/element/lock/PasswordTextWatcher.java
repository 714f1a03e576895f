/*
 * Mirrors the text of one cell's editor into that cell's shimmer label after each edit, then
 * notifies the view's keyListener through onClear.
 */
package com.yy.only.diy.element.lock;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
	final TextPasswordLockView view;
	final int                  index;

	PasswordTextWatcher(TextPasswordLockView view, int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String old = view.cells[index].shimmerText.getText().toString();
		String txt = s.toString();
		// Updates when both texts are empty or when they differ: old "" and new "5" differ, so the
		// label becomes "5", while old "5" and new "5" match and nothing happens.
		if ((TextUtils.isEmpty(old) && TextUtils.isEmpty(txt)) || (old.compareTo(txt) != 0)) {
			view.cells[index].shimmerText.setText(txt);
			if (view.keyListener != null) {
				view.keyListener.onClear();
			}
		}
	}
}
