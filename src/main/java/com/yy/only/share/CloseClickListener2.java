/*
 * Dismisses the share dialog when its close button is tapped, which triggers DismissListener's
 * cleanup.
 */
package com.yy.only.share;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener
{
	final ShareDialog2 owner;

	CloseClickListener2(ShareDialog2 share)
	{
		this.owner = share;
	}

	@Override
	public final void onClick(View v)
	{
		owner.dismiss();
	}
}
