/*
 * Feeds the theme package download's results into ThemeDownloadTask's state machine: success moves
 * it to state 2, failure to state 3, and progress updates the fragment's indicator. State changes
 * and progress are skipped once the task is stopped, but failures are still logged and reported.
 */
package com.yy.only.fragment;

import android.content.Context;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.common.NoSpaceErrorListener;
import com.yy.only.report.AppReporter;
import com.yy.only.utils.Logger;

import java.util.HashMap;

final class ThemeDownloadListener extends NoSpaceErrorListener {
	ThemeDownloadListener(ThemeDownloadTask downloadTask, Context context) {
		super(context);
		this.downloadTask = downloadTask;
	}

	@Override
	public void a(Object data) {

		if (!downloadTask.stopped) {
			downloadTask.state = 2;
			downloadTask.runStateMachine();
		}
	}

	@Override
	public void a(NetroidError e) {
		Logger.error(e.getMessage());
		// The superclass handles the error first; then an event with the device model, OS release
		// and error message is reported.
		super.a(e);
		HashMap<String, String> tags = new HashMap<String, String>();
		try {
			tags.put("device_model", android.os.Build.MODEL);
			tags.put("system_version", android.os.Build.VERSION.RELEASE);
			tags.put("network_error", e.getMessage());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		AppReporter.reportEvent("download_theme_error", tags);

		if (!downloadTask.stopped) {
			downloadTask.state = 3;
			downloadTask.runStateMachine();
		}
	}

	@Override
	public void a(long fileSize, long downloadedSize) {
		if (!downloadTask.stopped) {
			// Progress counts against the package plus the expected font bytes: with expectedSize
			// 1000 and fileSize 4000, 2000 bytes done gives 100 * 2000 / 5000 = 40.
			int progress = (int) (100.0f * downloadedSize / (downloadTask.expectedSize + fileSize));
			downloadTask.fragment.updateProgress(progress);
		}
	}

	private final ThemeDownloadTask downloadTask;
}
