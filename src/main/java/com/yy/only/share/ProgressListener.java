/*
 * Receives upload byte counts from the network library and posts each pair to the dialog's
 * handler, so the percentage label is only touched there.
 */
package com.yy.only.share;

final class ProgressListener implements com.duowan.mobile.netroid.d.c
{
	final UploadTask task;

	ProgressListener(UploadTask uploadTask)
	{
		this.task = uploadTask;
	}

	@Override
	public final void a(long currentSize, long totalSize)
	{
		task.owner.handler2.post(new ProgressUpdater(this, currentSize, totalSize));
	}
}
