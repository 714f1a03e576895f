/*
 * WeChat timeline button handler for SimpleShareDialog. It launches a web share with the owner's
 * stored title, description and URL, then dismisses the dialog; null values mean nothing launches.
 */
package com.yy.only.share;

import android.view.View;

/*package*/final class SimpleShareTimelineListener implements View.OnClickListener {
	/*package*/final SimpleShareDialog owner;

	/*package*/SimpleShareTimelineListener(SimpleShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		WeChatShareLauncher.launchWebShare(owner.context, WeChatShareLauncher.SCENE_TIMELINE, owner.shareTitle, owner.shareDesc, owner.shareUrl);
		owner.dialog.dismiss();
	}
}
