/*
 * Updates the upload percentage label with one progress report, running on the dialog's handler.
 */
package com.yy.only.share;

import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;

final class ProgressUpdater implements Runnable
{
	final ProgressListener listener;
	final long bytesDone;
	final long bytesTotal;

	ProgressUpdater(ProgressListener progressListener, long currentSize, long totalSize)
	{
		this.listener = progressListener;
		this.bytesDone = currentSize;
		this.bytesTotal = totalSize;
	}

	@Override
	public final void run()
	{
		TextView view = (TextView) listener.task.owner.progressLayout.findViewById(R.id.progress);
		// The shown percent never drops: with 512 of 2048 bytes it becomes 25, and a later report
		// worth 20 keeps it at 25.
		listener.task.owner.progress = (int) Math.max(listener.task.owner.progress, bytesDone * 100 / bytesTotal);
		view.setText(listener.task.owner.progress + "%");
	}
}
