/*
 * Passes the stored activity and text to BaseThemeActivity.showThemeText, with true as its third
 * argument, when run.
 */
package com.yy.only.activity;

final class ThemeActivityStringRunnable implements Runnable {
	ThemeActivityStringRunnable(BaseThemeActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	@Override
	public void run() {
		BaseThemeActivity.showThemeText(activity, text, true);
	}
	final BaseThemeActivity activity;
	final String text;
}
