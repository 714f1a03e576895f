/*
 * Starts a WeChat share to a chat session, using the SCENE_SESSION constant.
 */
package com.yy.only.share;

import android.view.View;

final class WeChatClickListener implements View.OnClickListener
{
	final ShareDialog2 owner;

	WeChatClickListener(final ShareDialog2 share)
	{
		this.owner = share;
	}

	@Override
	public final void onClick(View v)
	{
		owner.requestWeChatShare(WeChatShareLauncher.SCENE_SESSION);
	}
}
