/*
 * Handles the result of the theme upload request and updates the dialog. Success shows the result
 * panel, and failure turns the progress panel into an error view with cancel and retry. Both paths
 * reach the dialog through the task that started the request.
 */
package com.yy.only.share;

import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.Logger;

final class UploadCallback extends com.duowan.mobile.netroid.p
{
	final UploadTask task;

	UploadCallback(UploadTask uploadTask)
	{
		this.task = uploadTask;
	}

	@Override
	public final void b()
	{
		// Drops the dialog's stored request, so dismissing the dialog later does not call g() on
		// it.
		task.owner.request = null;
	}

	@Override
	public final void a(Object response)
	{
		// The response is cast to String for logging, so it is expected to be text.
		Logger.info((String) response);
		task.owner.mainLayout.setVisibility(View.GONE);
		task.owner.uploadLayout.setVisibility(View.GONE);
		task.owner.progressLayout.setVisibility(View.GONE);
		task.owner.completeLayout.setVisibility(View.VISIBLE);
		task.owner.titleView.setText(R.string.diy_upload_theme_complete_title_to_friend);
	}

	@Override
	public final void a(NetroidError error)
	{
		Logger.info(error.getMessage());
		task.owner.progressLayout.findViewById(R.id.action_container).setVisibility(View.VISIBLE);
		((TextView) task.owner.progressLayout.findViewById(R.id.sp_title)).setText(R.string.upload_theme_fail);
		// INVISIBLE hides the percentage while keeping its space, so the panel layout does not
		// shift.
		task.owner.progressLayout.findViewById(R.id.progress).setVisibility(View.INVISIBLE);
		task.owner.progressLayout.findViewById(R.id.action_container).setVisibility(View.VISIBLE);
		task.owner.progressLayout.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
		// New cancel and retry listeners are bound on every failure and point at this callback, so
		// a retry reaches the same dialog.
		task.owner.progressLayout.findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
	}
}
