/*
 * Callback for the font list request made in state 0; when it finishes and the task is not
 * stopped, it sets state 1 and resumes the machine.
 */
package com.yy.only.fragment;

import com.yy.only.utils.FinishCallback2;

final class ThemeDownloadStartCallback implements FinishCallback2 {
	ThemeDownloadStartCallback(ThemeDownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public void onFinish() {
		if (!downloadTask.stopped) {
			downloadTask.state = 1;
			downloadTask.runStateMachine();
		}
	}

	private final ThemeDownloadTask downloadTask;
}
