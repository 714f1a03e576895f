/*
 * Same teardown as the cleanup runnable in the opposite order: restores pager scrolling and
 * progress first, then dismisses and releases the download dialog, and finally clears the current
 * download task.
 */
package com.yy.only.fragment;

final class ThemeDialogResetRunnable implements Runnable {
	final OnlineThemeListFragment fragment;
	
	ThemeDialogResetRunnable(OnlineThemeListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		if (fragment.pagerHost != null && fragment.pagerHost.getPagerFragment() != null) {
			fragment.pagerHost.getPagerFragment().enableScroll();
			fragment.pagerHost.getPagerFragment().resetProgress();
		}
		if (fragment.downloadDialog != null) {
			fragment.downloadDialog.dialog.dismiss();
			fragment.releaseDownloadDialog();
		}
		fragment.currentDownloadTask = null;
	}
}
