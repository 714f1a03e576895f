package com.yy.only.fragment;

/**
 * Does the same cleanup as the reset runnable, but closes the dialog before restoring the pager.
 */
final class ThemeDialogCleanupRunnable implements Runnable {
	final OnlineThemeListFragment fragment;
	
	ThemeDialogCleanupRunnable(OnlineThemeListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		if (fragment.dialogState != null) {
			fragment.dialogState.dialog.dismiss();
			fragment.clearDialogState();
		}
		if (fragment.pagerHost != null && fragment.pagerHost.getPagerFragment() != null) {
			fragment.pagerHost.getPagerFragment().enableScroll();
			fragment.pagerHost.getPagerFragment().resetProgress();
		}
		fragment.pendingTask = null;
	}
}
