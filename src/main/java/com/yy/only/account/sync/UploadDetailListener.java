/*
 * Handles the server's answer to one theme upload, as parsed by ThemeDetailCallback, for the
 * UploadTask that sent it. On success it saves the ThemeModel through ThemeDao and puts the
 * returned package at the front of serverThemes. Success and failure remove the theme's
 * uploadTasks entry, tell the storage listener, then run every UploadCallback collected for that
 * theme. A conflict removes the entry and reports a cancel. An expired token only reports
 * onRequestFailed.
 */
package com.yy.only.account.sync;

import com.yy.only.account.theme.ThemeDetailListener;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.storage.ThemeDao;
import com.yy.only.storage.ThemeProvider;

import java.util.ArrayList;

final class UploadDetailListener implements ThemeDetailListener {
  final ThemeModel themeModel;
  final UploadTask task;

  UploadDetailListener(UploadTask task, ThemeModel themeModel) {
    this.task = task;
    this.themeModel = themeModel;
  }

  @Override
  public void onFinished() {
    // This also removes the entry, which matters after onTokenExpired because that path leaves the
    // entry in uploadTasks and isUploading stays true.
    if ((this.task.storage.uploadTasks.containsKey(task.themeId)))
      this.task.storage.uploadTasks.remove(this.task.themeId);
  }

  @Override
  public void onSuccess(ThemePackageModel paramThemePackageModel) {
    UploadState state = (UploadState) this.task.storage.uploadTasks.get(this.task.themeId);
    if (state != null) {
      // The callback list is kept before the entry is removed, so it can still be run at the end.
      ArrayList<UploadCallback> callbacks = state.callbacks;

      if ((this.task.storage.uploadTasks.containsKey(this.task.themeId))) {
        this.task.storage.uploadTasks.remove(this.task.themeId);
      }

      ThemeModel theme = this.themeModel;
      ThemeDao.updateTheme(OnlyApplication.getInstance(), ThemeProvider.THEME_URI, theme);

      // Index 0 puts the new upload first among the server themes that getMergedThemes appends.
      this.task.storage.serverThemes.add(0, paramThemePackageModel);

      this.task.storage.notifyListener();

      if (this.task.storage.listener != null) {
        this.task.storage.listener.onUploadSucceeded(task.themeId);
      }

      for (UploadCallback callback : callbacks)
        callback.onSuccess();
    }
  }

  @Override
  public void onFailed() {
    UploadState state = (UploadState) this.task.storage.uploadTasks.get(this.task.themeId);
    if (state != null) {
      ArrayList<UploadCallback> callbacks = state.callbacks;

      if ((this.task.storage.uploadTasks.containsKey(this.task.themeId))) {
        this.task.storage.uploadTasks.remove(this.task.themeId);
      }

      if (this.task.storage.listener != null) {
        this.task.storage.listener.onUploadFailed(task.themeId);
      }

      for (UploadCallback callback : callbacks)
        callback.onFailure();
    }
  }

  @Override
  public void onTokenExpired() {
    if (this.task.storage.listener != null)
      this.task.storage.listener.onRequestFailed();
  }

  /**
   * Removes the entry and reports a cancel to the listener. The UploadCallbacks registered for
   * this theme are not called here.
   */
  @Override
  public void onConflict() {
    UploadState state = (UploadState) this.task.storage.uploadTasks.get(this.task.themeId);
    if (state != null) {
      if ((this.task.storage.uploadTasks.containsKey(this.task.themeId))) {
        this.task.storage.uploadTasks.remove(this.task.themeId);
      }

      if (this.task.storage.listener != null)
        this.task.storage.listener.onUploadCancelled(task.themeId);
    }
  }
}
