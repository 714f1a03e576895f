/*
 * Runs on the main handler and turns a loaded/total pair into a whole percent, stores it in the
 * theme's UploadState and reports it to the storage listener.
 */
package com.yy.only.account.sync;

final class ProgressUpdater implements Runnable {
      final long total;
      final long downloaded;
      final ProgressListener outer;

      ProgressUpdater(ProgressListener paramProgressListener, long paramLong1, long paramLong2) {
        this.outer = paramProgressListener;
        this.downloaded = paramLong1;
        this.total = paramLong2;
      }

      @Override
      public void run() {
        // Multiplying by 100 before dividing keeps whole-percent precision: 512 of 2048 gives
        // 51200 / 2048 = 25. A total of 0 throws ArithmeticException.
        int progress = (int) (100L * this.downloaded / this.total);
        UploadState state = (UploadState) this.outer.task.storage.uploadTasks.get(this.outer.task.themeId);
        // A null state means the upload entry is already gone, and then nothing is reported.
        if (state != null) {
          state.progress = progress;

          if (this.outer.task.storage.listener != null)
            this.outer.task.storage.listener.onUploadProgress(this.outer.task.themeId, progress);
        }
      }
    }
