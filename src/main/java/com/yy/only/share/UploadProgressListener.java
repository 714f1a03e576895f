/*
 * Its override receives transferred and total counts and posts an UploadProgressUpdater to the
 * dialog's handler, so the progress text changes on that handler's thread.
 */
package com.yy.only.share;

final class UploadProgressListener implements com.duowan.mobile.netroid.d.c {
    final ThemeUploadTask task;

    UploadProgressListener(ThemeUploadTask task) {
        this.task = task;
    }

    @Override
    public final void a(long transferred, long total) {
        task.dialog.handler.post(new UploadProgressUpdater(this, transferred, total));
    }
}
