/*
 * Marks the download task as cancelled by the user when the font download dialog is cancelled,
 * stops any font request in flight, and drives the task's state machine to state 8, its completion
 * state.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
	DownloadCancelListener(ThemeDownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		downloadTask.userCancelled = true;

		if (downloadTask.fontRequest != null) {
			// The request is cancelled by the current font id, and the reference is cleared so
			// later checks see no request pending.
			downloadTask.fragment.typefaceManager.cancelDownload(downloadTask.currentFontId);
			downloadTask.fontRequest = null;
		}

		downloadTask.state = 8;
		downloadTask.runStateMachine();
	}

	private final ThemeDownloadTask downloadTask;
}
