/*
 * Cancels the fragment's download dialog, if one exists, when the dialog's cancel button is
 * pressed; this triggers the dialog's cancel listener.
 */
package com.yy.only.fragment;

final class DownloadDialogCancelTask implements Runnable {
	DownloadDialogCancelTask(ThemeDownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public void run() {

		if (downloadTask.fragment.downloadDialog != null) {
			downloadTask.fragment.downloadDialog.dialog.cancel();
		}

	}

	private final ThemeDownloadTask downloadTask;
}
