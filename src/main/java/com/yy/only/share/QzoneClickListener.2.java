package com.yy.only.share;

import android.view.View;

/**
 * Forwards the Qzone button to the QQ share request.
 */
final class QzoneClickListener implements View.OnClickListener
{
	final ShareDialog2 owner;

	QzoneClickListener(ShareDialog2 share)
	{
		this.owner = share;
	}

	@Override
	public final void onClick(View v)
	{
		owner.requestQQShare();
	}
}
