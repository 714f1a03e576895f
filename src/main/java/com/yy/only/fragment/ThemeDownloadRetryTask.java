/*
 * Starts a font download chain from the first font id with zero bytes done; downloadFonts posts
 * this task. An empty list goes straight to state 6.
 */
package com.yy.only.fragment;

import com.yy.only.common.OnlyApplication;
import com.yy.only.utils.DownloadCallback;

import java.util.ArrayList;

final class ThemeDownloadRetryTask implements Runnable
{
	ThemeDownloadRetryTask(ThemeDownloadTask downloadTask, int totalSize, ArrayList fontIdArray)
	{
		this.downloadTask = downloadTask;
		this.totalSize = totalSize;
		this.fontIdArray = fontIdArray;
	}

	public void run()
	{
		// Unlike the resume task, the index and progress base are always 0 here, so the chain
		// starts from the first font.
		int i = 0;

		if (i >= fontIdArray.size())
		{
			downloadTask.state = 6;
			downloadTask.runStateMachine();
		}
		else
		{
			int fontId = (Integer) fontIdArray.get(i);
			++i;

			DownloadCallback fontDownloadListener = new ThemeDownloadProgressListener(downloadTask, totalSize, 0, fontIdArray, i);

			downloadTask.fontRequest = downloadTask.fragment.typefaceManager.requestFont(fontId, fontDownloadListener);
			downloadTask.currentFontId = fontId;
			// A null request hands off to a resume task at index 1.
			if (downloadTask.fontRequest == null)
			{
				OnlyApplication.getInstance().getMainHandler().post(new ThemeDownloadResumeTask(downloadTask, totalSize, 0, fontIdArray, i));
			}
		}
	}

	private final ThemeDownloadTask downloadTask;
	private final int totalSize;
	private final ArrayList fontIdArray;
}
