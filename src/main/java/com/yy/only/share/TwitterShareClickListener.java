/*
 * Twitter button handler that calls shareTwitter, which records the share and closes the dialog.
 */
package com.yy.only.share;

import android.view.View;

final class TwitterShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    TwitterShareClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.shareTwitter();
    }
}
