/*
 * Keeps the favourite themes as an ordered list, newest first, and writes it as JSON to one
 * preference key after every change. When an account id is set, adds and removes are also sent
 * through ThemeApi with this object as the callback, and refresh replaces the list with the
 * server's first 100 themes. The listener hears of changes and failures until release clears it.
 * Call load before the other methods, because the list starts empty.
 */
package com.yy.only.account.sync;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.only.account.theme.ThemeActionListener;
import com.yy.only.account.theme.ThemeApi;
import com.yy.only.account.theme.ThemeListListener;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.storage.PreferenceStore;

import java.util.ArrayList;

/**
 * The user's favourite themes: kept on the device, and on the server while logged in.
 */
public final class CollectionManager implements ThemeListListener, ThemeActionListener {
  private final ArrayList<ThemePackageModel> collections = new ArrayList<ThemePackageModel>();
  private final String accountId;
  private AccountEventListener listener;

  public CollectionManager(String accountId, AccountEventListener listener) {
    this.accountId = accountId;
    this.listener = listener;
  }

  /** Reads the favourites saved on the device. */
  public final void load() {
    // An empty or missing value leaves the current list unchanged.
    String json = PreferenceStore.getString("PREFERENCE_KEY_MYSELF_COLLECTIONS", "");
    if (!TextUtils.isEmpty(json)) {
      // TypeToken keeps the generic element type, so Gson builds ThemePackageModel objects rather
      // than maps.
      ArrayList<ThemePackageModel> saved = new Gson().fromJson(json, new TypeToken<ArrayList<ThemePackageModel>>() {
      }.getType());
      collections.clear();
      collections.addAll(saved);
    }
  }

  private void save() {
    PreferenceStore.putString("PREFERENCE_KEY_MYSELF_COLLECTIONS", new Gson().toJson(collections));
  }

  public final void refresh() {
    // With a null or empty account id the device copy is all there is, so no request is made.
    if (!TextUtils.isEmpty(accountId)) {
      ThemeApi.fetchThemeList(0, 100, this);
    }
  }

  public final void release() {
    listener = null;
  }

  public final ArrayList<ThemePackageModel> getCollections() {
    return new ArrayList<ThemePackageModel>(collections);
  }

  /**
   * Themes are matched by theme id, not by object identity.
   */
  public final boolean isCollected(String themeId) {
    for (ThemePackageModel theme : collections) {
      if (theme.getThemeID().equals(themeId)) {
        return true;
      }
    }
    return false;
  }

  public final void addCollection(ThemePackageModel theme) {
    if (!isCollected(theme.getThemeID())) {
      // Index 0 puts the new favourite first. A theme already present by id is ignored, so
      // addCollections skips duplicates.
      collections.add(0, theme);
      save();
      if (!TextUtils.isEmpty(accountId)) {
        ThemeApi.addTheme(theme.getServerID(), this);
      }
      if (listener != null) {
        listener.notifyCollectionAdded();
      }
    }
  }

  /** Adds the favourites collected while logged out to the account just logged in. */
  public final void addCollections(ArrayList<ThemePackageModel> themes) {
    for (ThemePackageModel theme : themes) {
      addCollection(theme);
    }
  }

  public final void removeCollection(ThemePackageModel theme) {
    for (ThemePackageModel collected : collections) {
      if (collected.getThemeID().equals(theme.getThemeID())) {
        // Removing inside the for-each loop works only because break follows at once; iterating
        // further after remove would throw ConcurrentModificationException.
        collections.remove(collected);
        save();
        if (!TextUtils.isEmpty(accountId)) {
          ThemeApi.deleteTheme(collected.getServerID(), this);
        }
        if (listener != null) {
          listener.onThemesChanged();
        }
        break;
      }
    }
  }

  @Override
  public void onSuccess(ArrayList<ThemePackageModel> themes) {
    // The server's list replaces the local one outright, dropping any favourites kept only on the
    // device.
    collections.clear();
    collections.addAll(themes);
    save();
    if (listener != null) {
      listener.notifyCollectionAdded();
    }
  }

  @Override
  public void onFailed() {
    if (listener != null) {
      listener.onRequestFailed();
    }
  }

  @Override
  public void onFinished() {
  }
}
