/*
 * Cancel button on the failed-upload panel: closes the dialog, which also drops the upload request
 * and empties the form.
 */
package com.yy.only.share;

import android.view.View;

final class UploadCancelListener implements View.OnClickListener {
    
    final UploadResponseListener listener;

    UploadCancelListener(UploadResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.task.dialog.dismiss();
    }
}
