/*
 * Passes a failed theme action, such as the server delete started by
 * OriginalThemeStorage.removeTheme, to the storage listener as onRequestFailed, unless release has
 * cleared the listener.
 */
package com.yy.only.account.sync;

import com.yy.only.account.theme.ThemeActionListener;

final class StorageActionListener implements ThemeActionListener {
  final OriginalThemeStorage storage;

  StorageActionListener(OriginalThemeStorage storage) {
    this.storage = storage;
  }

  @Override
  public void onFailed() {
    if (this.storage.listener != null)
      this.storage.listener.onRequestFailed();
  }
}
