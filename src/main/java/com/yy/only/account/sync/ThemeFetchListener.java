/*
 * Receives the result of the user-theme fetch started by OriginalThemeStorage.refresh. A
 * successful list replaces serverThemes entirely and notifies the listener. A failure is reported
 * as onRequestFailed, and the finish event is ignored.
 */
package com.yy.only.account.sync;

import com.yy.only.account.theme.ThemeListListener;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

final class ThemeFetchListener implements ThemeListListener {
  final OriginalThemeStorage storage;

  ThemeFetchListener(OriginalThemeStorage storage) {
    this.storage = storage;
  }

  @Override
  public void onSuccess(ArrayList<ThemePackageModel> themes) {
    this.storage.serverThemes.clear();
    this.storage.serverThemes.addAll(themes);

    this.storage.notifyListener();
  }

  @Override
  public void onFinished() {
  }

  @Override
  public void onFailed() {
    if (this.storage.listener != null)
      this.storage.listener.onRequestFailed();
  }
}
