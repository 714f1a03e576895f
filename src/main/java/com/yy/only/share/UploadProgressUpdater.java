/*
 * Turns a transferred and total pair into a whole percentage and shows it in the progress panel;
 * the shown value never goes down.
 */
package com.yy.only.share;

import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;

final class UploadProgressUpdater implements Runnable {
    final UploadProgressListener listener;
    final long transferred;
    final long total;

    UploadProgressUpdater(UploadProgressListener listener, long transferred, long total) {
        this.listener = listener;
        this.transferred = transferred;
        this.total = total;
    }

    @Override
    public final void run() {
        TextView progressText = (TextView) listener.task.dialog.progressLayout
                .findViewById(R.id.progress);
        // Long arithmetic keeps transferred times 100 from overflowing, and division truncates:
        // 300 of 1200 gives 25, 599 of 1200 gives 49. Math.max keeps 49 if a later call reports
        // less.
        listener.task.dialog.uploadProgress = (int) Math.max(listener.task.dialog.uploadProgress,
                transferred * 100L / total);
        progressText.setText("" + listener.task.dialog.uploadProgress + "%");
    }
}
