/*
 * Handles one font download in a chain. Each instance holds the total bytes to fetch, the bytes of
 * fonts already finished (progressBase) and the index of the next font id. On completion it adds
 * the finished font's size to the base and requests the next font with a new listener, or moves
 * the task to state 6 when the list is done; errors move it to state 7. Every callback returns
 * early once the task is stopped or the user has cancelled.
 */
package com.yy.only.fragment;

import com.yy.only.common.OnlyApplication;
import com.yy.only.utils.DownloadCallback;

import java.util.ArrayList;

final class ThemeDownloadProgressListener implements DownloadCallback
{
	ThemeDownloadProgressListener(ThemeDownloadTask downloadTask, int totalSize, int progressBase, ArrayList fontIdArray, int nextFontIdIndex)
	{
		this.downloadTask = downloadTask;
		this.totalSize = totalSize;
		this.progressBase = progressBase;
		this.fontIdArray = fontIdArray;
		this.nextFontIdIndex = nextFontIdIndex;
	}

	@Override
	public void onComplete(int fontId)
	{
		if (downloadTask.stopped || downloadTask.userCancelled)
		{
			return;
		}

		int fontSize = downloadTask.fragment.typefaceManager.getFontSize(fontId);
		// Example: a base of 300 and a finished font of 200 make the next listener start from 500.
		final int progressBase = this.progressBase + fontSize;

		final int totalSize = this.totalSize;
		final ArrayList fontIdArray = this.fontIdArray;
		final int nextFontIdIndex = this.nextFontIdIndex;

		int j = nextFontIdIndex;

		if (j >= fontIdArray.size())
		{
			downloadTask.state = 6;
			downloadTask.runStateMachine();
		}
		else
		{
			Integer fontId1 = (Integer) fontIdArray.get(j);
			++j;

			downloadTask.fontRequest = downloadTask.fragment.typefaceManager.requestFont(fontId1, new ThemeDownloadProgressListener(downloadTask, totalSize, progressBase, fontIdArray, j));
			downloadTask.currentFontId = fontId1;
			// When no request object comes back, the chain continues from index j in a task posted
			// to the main handler.
			if (downloadTask.fontRequest == null)
			{
				OnlyApplication.getInstance().getMainHandler().post(new ThemeDownloadResumeTask(downloadTask, totalSize, progressBase, fontIdArray, j));
			}
		}
	}

	@Override
	public void onProgress(int fontId, int size)
	{
		if (downloadTask.stopped || downloadTask.userCancelled)
		{
			return;
		}

		int expectedFontSize = downloadTask.fragment.typefaceManager.getFontSize(fontId);
		// size is treated as a percentage of the font's expected size: a 2000-byte font at size 50
		// counts as 1000 bytes.
		int progress = expectedFontSize * size / 100;
		int progressTotal = 0;
		// A zero total avoids division by zero and shows a fixed 50%.
		if (totalSize == 0)
		{
			progressTotal = 50;
		}
		else
		{
			// Example: a base of 500 with 1000 in progress and a total of 3000 gives (500 + 1000)
			// * 100 / 3000 = 50.
			progressTotal = (progressBase + progress) * 100 / totalSize;
		}

		// While the download dialog exists, progress goes to the dialog; otherwise it goes to the
		// fragment's own indicator.
		if (downloadTask.fragment.downloadDialog != null)
		{
			downloadTask.fragment.downloadDialog.setProgress(progressTotal);
		}
		else
		{
			downloadTask.fragment.updateProgress(progressTotal);
		}
	}

	@Override
	public void onError(int fontId)
	{
		if (downloadTask.stopped || downloadTask.userCancelled)
		{
			return;
		}

		downloadTask.state = 7;
		downloadTask.runStateMachine();
	}

	private final ThemeDownloadTask downloadTask;
	private final int totalSize;
	private final int progressBase;
	private final ArrayList fontIdArray;
	private final int nextFontIdIndex;
}
