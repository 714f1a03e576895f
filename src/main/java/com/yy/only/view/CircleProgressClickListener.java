/*
 * Handles clicks on a circular download progress view and moves it between three states.
 */
package com.yy.only.view;

import android.view.View;

final class CircleProgressClickListener implements View.OnClickListener {
    final CircleDownloadProgressView view;

    CircleProgressClickListener(CircleDownloadProgressView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens until a listener is attached to the view.
        if (this.view.listener != null) {
            // A first click starts the download. Later clicks switch setDownloading between false
            // and true, depending on the downloading flag.
            if (!view.started) {
                view.startDownload();
                CircleDownloadListener listener = this.view.listener;
            } else if (view.downloading) {
                view.setDownloading(false);
                CircleDownloadListener listener = this.view.listener;
            } else {
                view.setDownloading(true);
                CircleDownloadListener listener = this.view.listener;
            }
        }
    }
}
