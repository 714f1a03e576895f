/*
 * Wraps the list fragment's refresh call in a Runnable so it can be posted and run later.
 */
package com.yy.only.fragment;

final class RefreshRunnable implements Runnable {
	final OnlineThemeListFragment fragment;

	RefreshRunnable(OnlineThemeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.refresh();
	}
}
