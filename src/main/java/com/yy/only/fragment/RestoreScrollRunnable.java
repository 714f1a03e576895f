/*
 * Ends a scroll restore by clearing the restoringScroll flag even when there is no grid. If the
 * grid exists, it makes the grid touch-focusable and selects savedPosition.
 */
package com.yy.only.fragment;

final class RestoreScrollRunnable implements Runnable {

	final OnlineThemeGridListFragment fragment;

	RestoreScrollRunnable(OnlineThemeGridListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.restoringScroll = false;
		if (fragment.gridView != null) {
			fragment.gridView.setFocusableInTouchMode(true);
			fragment.gridView.setSelection(fragment.savedPosition);
		}
	}
}
