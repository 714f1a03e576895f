/*
 * Receives loaded and total counts for its UploadTask and posts them in a ProgressUpdater to the
 * main handler, so upload state is only changed on that thread.
 */
package com.yy.only.account.sync;

import com.yy.only.common.OnlyApplication;

final class ProgressListener implements com.duowan.mobile.netroid.d.c {
    final UploadTask task;

    ProgressListener(UploadTask task) {
      this.task = task;
    }

    @Override
    public void a(long loaded, long total) {
      OnlyApplication.getInstance().getMainHandler().post(new ProgressUpdater(this, loaded, total));
    }
  }
