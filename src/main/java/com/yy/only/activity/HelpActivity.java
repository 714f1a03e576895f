package com.yy.only.activity;

import android.os.Bundle;

import com.yy.only.tokyoghoul6.R;

/**
 * How to make, apply and unlock a theme.
 */
public class HelpActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A static page: the layout holds all of the content and no listeners are set.
		setContentView(R.layout.help_activity);
	}
}
