/*
 * QZone button handler that calls requestQQShare, which unlocks owned themes before sharing
 * through QQShareLauncher.
 */
package com.yy.only.share;

import android.view.View;

final class QZoneClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    QZoneClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.requestQQShare();
    }
}
