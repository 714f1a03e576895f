package com.yy.only.activity;

import android.view.View;

/**
 * Click handler that toggles the menu.
 */
final class MyActivityClickListener implements View.OnClickListener {
	final MyActivity activity;

	MyActivityClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.toggleMenu();
	}

}
