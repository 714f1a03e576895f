/*
 * Starts DiyActivity for a blank theme, with KEY_THEME_ID set to NEW_THEME_ID and KEY_SERVER_ID
 * set to -1 as a long. The result returns with request code 1.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.view.View;

final class NewThemeClickListener implements View.OnClickListener {
	final MyActivity activity;

	NewThemeClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, DiyActivity.class);
		intent.putExtra("KEY_THEME_ID", "NEW_THEME_ID");
		intent.putExtra("KEY_SERVER_ID", -1L);
		activity.startActivityForResult(intent, 1);
	}

}
