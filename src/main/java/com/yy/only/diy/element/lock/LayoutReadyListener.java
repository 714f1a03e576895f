/*
 * One-shot layout callback that refreshes the view's items once layout completes, then unregisters
 * itself so later layouts do not repeat it.
 */
package com.yy.only.diy.element.lock;

import android.view.ViewTreeObserver;

final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ImagePasswordLockView view;

	LayoutReadyListener(ImagePasswordLockView v) {
		view = v;
	}

	@Override
	public final void onGlobalLayout() {
		view.refreshItems();
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
