/*
 * Continues a font download chain at a given index when posted to the main handler. It requests
 * the font at that index with a ThemeDownloadProgressListener pointing at the following index, or
 * moves the task to state 6 and re-enters the machine when the list is exhausted.
 */
package com.yy.only.fragment;

import com.yy.only.common.OnlyApplication;
import com.yy.only.utils.DownloadCallback;

import java.util.ArrayList;

final class ThemeDownloadResumeTask implements Runnable
{
	ThemeDownloadResumeTask(ThemeDownloadTask downloadTask, int totalSize, int progressBase, ArrayList fontIdArray, int nextFontIdIndex)
	{
		this.downloadTask = downloadTask;
		this.totalSize = totalSize;
		this.progressBase = progressBase;
		this.fontIdArray = fontIdArray;
		this.nextFontIdIndex = nextFontIdIndex;
	}

	public void run()
	{
		int i = nextFontIdIndex;

		if (i >= fontIdArray.size())
		{
			downloadTask.state = 6;
			downloadTask.runStateMachine();
		}
		else
		{
			int fontId = (Integer) fontIdArray.get(i);
			++i;

			DownloadCallback fontDownloadListener = new ThemeDownloadProgressListener(downloadTask, totalSize, progressBase, fontIdArray, i);

			downloadTask.fontRequest = downloadTask.fragment.typefaceManager.requestFont(fontId, fontDownloadListener);
			downloadTask.currentFontId = fontId;
			// A null request makes it post another instance for the following index with the same
			// progressBase, which spreads the walk over main-loop turns instead of recursing.
			if (downloadTask.fontRequest == null)
			{
				OnlyApplication.getInstance().getMainHandler().post(new ThemeDownloadResumeTask(downloadTask, totalSize, progressBase, fontIdArray, i));
			}
		}
	}

	private final ThemeDownloadTask downloadTask;
	private final int totalSize;
	private final int progressBase;
	private final ArrayList fontIdArray;
	private final int nextFontIdIndex;
}
