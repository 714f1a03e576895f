/*
 * Timeline-share button: calls requestWeChatShare with SCENE_TIMELINE; any scene other than
 * SCENE_SESSION picks the timeline target and label.
 */
package com.yy.only.share;

import android.view.View;

final class WeChatTimelineClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    WeChatTimelineClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.requestWeChatShare(WeChatShareLauncher.SCENE_TIMELINE);
    }
}
