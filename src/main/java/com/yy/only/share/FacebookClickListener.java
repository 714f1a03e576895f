/*
 * Facebook button handler that calls shareFacebook, which records the share and closes the dialog.
 */
package com.yy.only.share;

import android.view.View;

final class FacebookClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    FacebookClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.shareFacebook();
    }
}
