/*
 * Passes its MyActivity to the static MyActivity.showGooglePlayScoreDialog on each click, keeping
 * no other state.
 */
package com.yy.only.activity;

import android.view.View;

/**
 * Click handler that shows the rating dialog.
 */
final class MyActivityClickListener implements View.OnClickListener {
	final MyActivity activity;

	MyActivityClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MyActivity.showGooglePlayScoreDialog(activity);
	}

}
