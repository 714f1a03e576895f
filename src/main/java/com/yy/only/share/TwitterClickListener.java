/*
 * Starts a Twitter share for the dialog's theme when that button is tapped.
 */
package com.yy.only.share;

import android.view.View;

final class TwitterClickListener implements View.OnClickListener
{
	final ShareDialog2 owner;

	TwitterClickListener(ShareDialog2 params)
	{
		owner = params;
	}

	@Override
	public final void onClick(View v)
	{
		owner.shareTwitter();
	}
}
