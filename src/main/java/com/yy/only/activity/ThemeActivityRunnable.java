/*
 * Calls BaseThemeActivity.applyTheme on the stored activity when run, for posting as a Runnable.
 */
package com.yy.only.activity;

final class ThemeActivityRunnable implements Runnable {

	ThemeActivityRunnable(BaseThemeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		BaseThemeActivity.applyTheme(activity);
	}
	final BaseThemeActivity activity;
}
