/*
 * Mutable record for one upload in OriginalThemeStorage.uploadTasks: the last percent reported,
 * the request once UploadTask sets it, and every callback waiting on the result.
 */
package com.yy.only.account.sync;

import com.duowan.mobile.netroid.Request;

import java.util.ArrayList;

final class UploadState {
  int progress;
  Request request;
  final OriginalThemeStorage storage;
  ArrayList<UploadCallback> callbacks;

  UploadState(OriginalThemeStorage storage) {
    this.storage = storage;
    this.callbacks = new ArrayList<UploadCallback>();
  }
}
