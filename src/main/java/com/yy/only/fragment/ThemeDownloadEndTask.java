package com.yy.only.fragment;

/**
 * Runs once a theme download finishes: dismisses and releases the download dialog, hides the
 * progress view, then applies or previews the theme as chosen, and lets the pager swipe again.
 */
final class ThemeDownloadEndTask implements Runnable {
	ThemeDownloadEndTask(OnlineThemeListFragment fragment, String themeId) {
		this.fragment = fragment;
		this.themeId = themeId;
	}

	@Override
	public void run() {
		if (fragment.downloadDialog != null) {
			fragment.downloadDialog.dialog.dismiss();
			fragment.releaseDownloadDialog();
		}
		if (fragment.pagerHost != null && fragment.pagerHost.getPagerFragment() != null) {
			fragment.pagerHost.getPagerFragment().hideProgress();
		}
		// Values other than 1 or 2 only tidy up the UI and do nothing with the theme.
		switch (fragment.actionAfterDownload) {
		case 1:
			fragment.applyTheme(themeId);
			break;
		case 2:
			fragment.previewTheme(themeId);
			break;
		}
		// The pager swipes again and its pages and buttons show the theme's new state.
		if (fragment.pagerHost != null && fragment.pagerHost.getPagerFragment() != null) {
			ThemeViewPagerFragment pager = fragment.pagerHost.getPagerFragment();
			pager.enableScroll();
			fragment.pagerHost.reloadPages();
			pager.updateButtons(pager.getViewPager().getCurrentItem());
		}
		// Cleared last so the fragment can start another download.
		fragment.currentDownloadTask = null;
	}

	private final OnlineThemeListFragment fragment;
	private final String themeId;
}
