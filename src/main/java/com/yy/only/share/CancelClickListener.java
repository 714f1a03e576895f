/*
 * Closes the share dialog from the failed-upload panel, reaching it through the callback and its
 * task; the dismissal then runs DismissListener's cleanup.
 */
package com.yy.only.share;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
	final UploadCallback listener;

	CancelClickListener(UploadCallback uploadCallback)
	{
		this.listener = uploadCallback;
	}

	@Override
	public final void onClick(View v)
	{
		listener.task.owner.dismiss();
	}
}
