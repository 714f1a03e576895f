/*
 * Tears down a theme download: dismisses and releases the download dialog if present, re-enables
 * paging and resets progress on the pager, then clears the current download task.
 */
package com.yy.only.fragment;

final class ThemeDialogCleanupRunnable implements Runnable {
	final OnlineThemeListFragment fragment;
	
	ThemeDialogCleanupRunnable(OnlineThemeListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		if (fragment.downloadDialog != null) {
			fragment.downloadDialog.dialog.dismiss();
			fragment.releaseDownloadDialog();
		}
		if (fragment.pagerHost != null && fragment.pagerHost.getPagerFragment() != null) {
			fragment.pagerHost.getPagerFragment().enableScroll();
			fragment.pagerHost.getPagerFragment().resetProgress();
		}
		fragment.currentDownloadTask = null;
	}
}
