/*
 * Submit button of the upload form; startUpload zips and uploads with the current field values.
 */
package com.yy.only.share;

import android.view.View;

final class UploadClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    UploadClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.startUpload();
    }
}
