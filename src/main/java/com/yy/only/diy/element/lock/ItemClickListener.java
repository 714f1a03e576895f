/*
 * Click handler bound to one item index; on click it forwards that index as a digit to the view's
 * digit listener, if one is set.
 */
package com.yy.only.diy.element.lock;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	final ImagePasswordLockView view;
	final int index;

	ItemClickListener(ImagePasswordLockView v, int idx) {
		view = v;
		index = idx;
	}

	@Override
	public final void onClick(View v) {
		if (view.digitListener != null) {
			view.digitListener.onDigit(index);
		}
	}
}
