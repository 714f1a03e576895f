/*
 * Queued by LockScreenManager.applyTheme as the unlock action. When run, it opens SplashActivity
 * with the theme model and action code 16 from the application context. It uses the new-task flag
 * that this context needs, plus flags that reuse an existing SplashActivity at the top instead of
 * stacking another.
 */
package com.yy.only.utils;

import android.content.Context;
import android.content.Intent;

import com.yy.only.activity.SplashActivity;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;

final class ThemeApplyRunnable implements Runnable {
	final ThemePackageModel model;
	final LockScreenManager manager;

	ThemeApplyRunnable(LockScreenManager lockScreenManager, ThemePackageModel model) {
		this.manager = lockScreenManager;
		this.model = model;
	}

	@Override
	public final void run() {
		final Context context = OnlyApplication.getInstance();
		Intent intent = new Intent(context, SplashActivity.class);
		intent.putExtra("KEY_THEME_PACKAGE_MODEL", model);
		intent.putExtra("KEY_ACTION_CODE", 16);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}
}
