/*
 * Main panel's upload button; switches to the upload form with the author field focused and the
 * keyboard shown.
 */
package com.yy.only.share;

import android.view.View;

final class UploadFormClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    UploadFormClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.showUploadForm();
    }
}
