/*
 * Shows the about screen and fills the version line by formatting the about_version string with
 * the app's version name.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.AppUtils;

/**
 * The app's name and version.
 */
public class AboutActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, AppUtils.getVersionName()));
	}
}
