/*
 * Starts a WeChat share to the timeline, using the SCENE_TIMELINE constant, from either panel's
 * button.
 */
package com.yy.only.share;

import android.view.View;

final class WeChatTimelineClickListener2 implements View.OnClickListener
{
	final ShareDialog2 owner;

	WeChatTimelineClickListener2(ShareDialog2 share)
	{
		this.owner = share;
	}

	@Override
	public final void onClick(View v)
	{
		owner.requestWeChatShare(WeChatShareLauncher.SCENE_TIMELINE);
	}
}
