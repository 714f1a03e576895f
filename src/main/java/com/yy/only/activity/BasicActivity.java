package com.yy.only.activity;

import android.support.v4.app.FragmentActivity;

import com.yy.only.common.OnlyApplication;

/**
 * Base of the app's screens: the one in front is the application's current activity.
 */
public class BasicActivity extends FragmentActivity {

	@Override
	protected void onResume() {
		super.onResume();
		OnlyApplication.getInstance().setCurrentActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared only if this screen is still the current one, so a screen already resumed in
		// front keeps its place.
		if (OnlyApplication.getInstance().getCurrentActivity() == this) {
			OnlyApplication.getInstance().setCurrentActivity(null);
		}
	}
}
