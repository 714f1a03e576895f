/*
 * Friend-share button: calls requestWeChatShare with SCENE_SESSION, the only scene that picks the
 * friend share target and report label.
 */
package com.yy.only.share;

import android.view.View;

final class WeChatFriendClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    WeChatFriendClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.requestWeChatShare(WeChatShareLauncher.SCENE_SESSION);
    }
}
