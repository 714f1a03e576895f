/*
 * A per-caller hook passed to OriginalThemeStorage.upload, told whether that theme's upload
 * succeeded or failed.
 */
package com.yy.only.account.sync;

public interface UploadCallback {
  void onSuccess();

  void onFailure();
}
