package com.yy.only.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.yy.only.common.OnlyApplication;
import com.yy.only.tokyoghoul6.R;

/**
 * The launcher screen: shows the splash while SplashLaunchThread writes the defaults, then the
 * thread opens the main screen. A fresh install gets the long splash.
 */
public class SplashActivity extends Activity {
	boolean showLongSplash;
	/**
	 * Created on the main thread, so runnables posted to it run there.
	 */
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_splash);
		// Set before the thread starts, so the launch thread is sure to see the value.
		showLongSplash = OnlyApplication.isNewlyInstalled();
		new SplashLaunchThread(this).start();
	}
}
