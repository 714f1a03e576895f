/*
 * Keeps OriginalThemeStorage.localThemes in line with the theme provider. On any change it
 * rebuilds the list as fresh objects from ThemeManager's current theme ids, so server fields that
 * getMergedThemes copied onto the old objects are dropped. It then notifies the storage listener.
 */
package com.yy.only.account.sync;

import android.database.ContentObserver;
import android.os.Handler;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.theme.ThemeManager;

final class ThemeChangeObserver extends ContentObserver {
  final OriginalThemeStorage storage;

  ThemeChangeObserver(OriginalThemeStorage storage, Handler handler) {
    super(handler);
    this.storage = storage;
  }

  @Override
  public boolean deliverSelfNotifications() {
    return super.deliverSelfNotifications();
  }

  @Override
  public void onChange(boolean selfChange) {
    this.storage.localThemes.clear();
    for (String themeId : ThemeManager.getInstance().getThemeIds()) {
      ThemePackageModel theme = new ThemePackageModel();
      theme.setThemeID(themeId);
      this.storage.localThemes.add(theme);
    }

    this.storage.notifyListener();
  }
}
