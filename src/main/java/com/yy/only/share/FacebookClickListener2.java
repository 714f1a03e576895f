/*
 * Starts a Facebook share for the dialog's theme when the Facebook button is tapped in either
 * panel.
 */
package com.yy.only.share;

import android.view.View;

final class FacebookClickListener2 implements View.OnClickListener
{
	final ShareDialog2 owner;

	FacebookClickListener2(ShareDialog2 share)
	{
		this.owner = share;
	}

	@Override
	public final void onClick(View v)
	{
		owner.shareFacebook();
	}
}
