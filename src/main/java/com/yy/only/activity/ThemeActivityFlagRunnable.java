/*
 * Passes the stored activity and text to BaseThemeActivity.showThemeText, with false as its third
 * argument, when run.
 */
package com.yy.only.activity;

final class ThemeActivityFlagRunnable implements Runnable {
	ThemeActivityFlagRunnable(BaseThemeActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	@Override
	public void run() {
		BaseThemeActivity.showThemeText(activity, text, false);
	}
	final BaseThemeActivity activity;
	final String text;
	
}
