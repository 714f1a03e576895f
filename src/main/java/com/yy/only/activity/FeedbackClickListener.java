/*
 * Opens FeedbackActivity from MyActivity, then dismisses the dialog this listener was built with,
 * so the dialog closes only after the launch is requested.
 */
package com.yy.only.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {
	final MyActivity activity;
	final Dialog dialog;

	FeedbackClickListener(MyActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(intent);
		dialog.dismiss();
	}

}
