/*
 * Upload result handler for ThemeUploadTask2, which reaches the share dialog through task.owner.
 * On success it logs and calls runAfterUnlock on the owner. On failure it shows an upload-failure
 * toast and clears the owner's pending state with cancelPending.
 */
package com.yy.only.share;

import android.util.Log;
import android.widget.Toast;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.account.sync.UploadCallback;

/*package*/ final class ThemeUploadCallback implements UploadCallback {

	/*package*/ final ThemeUploadTask2 task;

	/*package*/ ThemeUploadCallback(ThemeUploadTask2 task) {
		this.task = task;
	}

	@Override
	public final void onSuccess() {
		Log.i("ShareCode", "onThemeUploadSucceed");
		task.owner.runAfterUnlock();
	}

	@Override
	public final void onFailure() {
		Toast.makeText(task.owner.context, task.owner.context.getString(R.string.upload_theme_failure), Toast.LENGTH_SHORT).show();
		task.owner.cancelPending();
	}

}
