/*
 * Forwards each click on the view it is attached to the owning share dialog's requestQQShare.
 */
package com.yy.only.share;

import android.view.View;

final class QzoneClickListener2 implements View.OnClickListener
{
	final ShareDialog2 owner;

	QzoneClickListener2(ShareDialog2 share)
	{
		this.owner = share;
	}

	@Override
	public final void onClick(View v)
	{
		owner.requestQQShare();
	}
}
