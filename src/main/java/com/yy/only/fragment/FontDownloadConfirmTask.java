/*
 * Runs when the large-font prompt is confirmed: resets the download dialog to progress mode at 0%,
 * then starts downloading the listed font ids through the download task.
 */
package com.yy.only.fragment;

import java.util.ArrayList;

final class FontDownloadConfirmTask implements Runnable {
	FontDownloadConfirmTask(ThemeDownloadTask downloadTask, int totalSize, ArrayList fontIdArray) {
		this.downloadTask = downloadTask;
		this.totalSize = totalSize;
		this.fontIdArray = fontIdArray;
	}

	@Override
	public void run() {

		if (downloadTask.fragment.downloadDialog != null) {
			// setProgress also hides the action buttons and shows the close button.
			downloadTask.fragment.downloadDialog.setProgress(0);
		}

		downloadTask.downloadFonts(totalSize, fontIdArray);

	}

	private final ThemeDownloadTask downloadTask;
	private final int totalSize;
	private final ArrayList fontIdArray;
}
