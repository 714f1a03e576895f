package com.yy.only.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppClickListener implements View.OnClickListener {
	final MyActivity activity;
	final Dialog dialog;

	RateAppClickListener(MyActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		String packageName = activity.getPackageName();
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(uri);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No installed app handles the market: URI.
		}
		// The dismiss runs whether or not an app handled the intent, since the exception is
		// swallowed above.
		dialog.dismiss();
	}

}
