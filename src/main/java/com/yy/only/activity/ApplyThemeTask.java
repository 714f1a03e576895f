/*
 * Runnable that calls MyActivity.applyRecommendThemePackage with the ThemePackageModel captured at
 * construction, leaving the moment of applying to whoever runs it.
 */
package com.yy.only.activity;

import com.yy.only.diy.model.ThemePackageModel;

final class ApplyThemeTask implements Runnable {
	final MyActivity activity;
	final ThemePackageModel model;

	ApplyThemeTask(MyActivity activity, ThemePackageModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public final void run() {
		activity.applyRecommendThemePackage(model);
	}

}
