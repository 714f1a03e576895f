/*
 * Retry button after a failed upload: reruns startUpload, which resets progress to 0% and zips and
 * uploads again.
 */
package com.yy.only.share;

import android.view.View;

final class UploadRetryListener implements View.OnClickListener {
    
    final UploadResponseListener listener;

    UploadRetryListener(UploadResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.task.dialog.startUpload();
    }
}
