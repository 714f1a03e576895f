/*
 * Events from OriginalThemeStorage and its helpers: list changes, upload percent, upload outcome
 * by theme id, and failed requests.
 */
package com.yy.only.account.sync;

public interface StorageListener {
  void onUploadProgress(String themeId, int progress);

  void onUploadSucceeded(String themeId);

  void onUploadCancelled(String themeId);

  void onUploadFailed(String themeId);

  void onThemesChanged();

  void onRequestFailed();
}
