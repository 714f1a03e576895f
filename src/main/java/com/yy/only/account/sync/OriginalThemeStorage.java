/*
 * Tracks one account's own themes in two lists: local themes built from ThemeManager's theme ids,
 * and server themes that refresh fills through ThemeFetchListener. uploadTasks maps each theme id
 * being uploaded to an UploadState, which UploadTask, ProgressUpdater and UploadDetailListener
 * read and update. StorageListener receives list changes, progress and upload results. The
 * constructor registers a ThemeChangeObserver on ThemeProvider.OBSERVER_URI, so release must be
 * called to unregister it and drop the listener.
 */
package com.yy.only.account.sync;

import android.database.ContentObserver;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.yy.only.account.theme.ThemeApi;
import com.yy.only.stage.StageFileCleaner;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.theme.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class OriginalThemeStorage {
  /**
   * These fields are package-private so the helper classes can change them directly:
   * ThemeChangeObserver rebuilds localThemes, ThemeFetchListener replaces serverThemes, and
   * UploadDetailListener adds to serverThemes.
   */
  ArrayList<ThemePackageModel> localThemes;
  ArrayList<ThemePackageModel> serverThemes;
  /**
   * Keyed by theme id. upload adds an entry and UploadDetailListener removes it, and isUploading
   * checks for it.
   */
  HashMap<String, UploadState> uploadTasks;
  StorageListener listener;
  private ContentObserver observer;
  private String accountId;

  public OriginalThemeStorage(String accountId, StorageListener listener) {
    this.uploadTasks = new HashMap();

    this.localThemes = new ArrayList();
    this.serverThemes = new ArrayList();

    this.accountId = accountId;
    this.listener = listener;

    localThemes.clear();
    for (String themeId : ThemeManager.getInstance().getThemeIds()) {
      ThemePackageModel theme = new ThemePackageModel();
      theme.setThemeID(themeId);
      localThemes.add(theme);
    }

    // The listener is notified straight away with the local list, before any server fetch.
    notifyListener();

    // Built on the application's main handler, so onChange runs on that handler's thread.
    this.observer = new ThemeChangeObserver(this, OnlyApplication.getInstance().getMainHandler());
    OnlyApplication.getInstance().getContentResolver().registerContentObserver(ThemeProvider.OBSERVER_URI, true, this.observer);
  }

  /**
   * The listener is cleared first, so results that arrive later reach no listener. Each request is
   * null until UploadTask.onPostExecute stores it, which is why it is checked before g() is
   * called.
   */
  public final void release() {
    this.listener = null;

    for (String themeId : uploadTasks.keySet()) {
      UploadState state = (UploadState) this.uploadTasks.get(themeId);
      if (state.request != null) {
        state.request.g();
      }
    }

    OnlyApplication.getInstance().getContentResolver().unregisterContentObserver(this.observer);
  }

  public final ArrayList<ThemePackageModel> getServerThemes() {
    return this.serverThemes;
  }

  /**
   * Returns a new list that starts with every local theme. Each server theme either copies its
   * server id and URLs onto the local theme with the same id, or is appended when no local theme
   * matches. Example: local [A, B] and server [B, C] give [A, B, C], with B carrying the server's
   * URLs. The local objects themselves are changed.
   */
  public final ArrayList<ThemePackageModel> getMergedThemes() {
    ArrayList result = new ArrayList();
    result.addAll(this.localThemes);

    ArrayList additions = new ArrayList();
    for (ThemePackageModel serverTheme : this.serverThemes) {
      boolean duplicated = false;
      for (ThemePackageModel theme : (ArrayList<ThemePackageModel>) result) {
        if ((theme.getThemeID().equals(serverTheme.getThemeID()))) {
          duplicated = true;

          theme.setServerID(serverTheme.getServerID());
          theme.setSmallThumbUrl(serverTheme.getSmallThumbUrl());
          theme.setDownloadUrl(serverTheme.getDownloadUrl());
          theme.setThumbUrl(serverTheme.getThumbUrl());

          break;
        }
      }

      if (!duplicated) {
        additions.add(serverTheme);
      }
    }

    if (!additions.isEmpty()) {
      result.addAll(additions);
    }

    return result;
  }

  /**
   * True when the id matches a local theme or a server theme. For strings, compareTo returning 0
   * means the two are equal.
   */
  public final boolean hasTheme(String themeId) {
    boolean ret = false;

    for (ThemePackageModel theme : this.localThemes) {
      if (theme.getThemeID().compareTo(themeId) == 0) {
        ret = true;

        break;
      }
    }

    for (ThemePackageModel theme : this.serverThemes) {
      if (theme.getThemeID().compareTo(themeId) == 0) {
        ret = true;

        break;
      }
    }

    return ret;
  }

  public final boolean containsServerTheme(String themeId) {
    boolean ret = false;

    for (ThemePackageModel theme : this.serverThemes) {
      if (theme.getThemeID().compareTo(themeId) == 0) {
        ret = true;

        break;
      }
    }

    return ret;
  }

  /**
   * Removes the first matching local theme and cleans its stage files. It also removes the first
   * matching server theme and asks the server to delete it by server id. A failure there reaches
   * the listener as onRequestFailed. Each loop breaks right after remove, so the for-each iterator
   * is never advanced over a list it has just changed.
   */
  public final void removeTheme(String themeId) {
    boolean themeChanged = false;
    for (ThemePackageModel theme : this.localThemes) {
      if (theme.getThemeID().compareTo(themeId) == 0) {
        StageFileCleaner.clean(theme.getThemeID());
        this.localThemes.remove(theme);
        themeChanged = true;
        break;
      }
    }

    for (ThemePackageModel theme : this.serverThemes) {
      if (theme.getThemeID().compareTo(themeId) == 0) {
        this.serverThemes.remove(theme);

        ThemeApi.deleteUserTheme(theme.getServerID(), new StorageActionListener(this));
        themeChanged = true;

        break;
      }
    }

    if (themeChanged) {
      notifyListener();
    }
  }

  /**
   * With no account id nothing is fetched. Otherwise the result arrives later in
   * ThemeFetchListener, which replaces serverThemes.
   */
  public final void refresh() {
    if (TextUtils.isEmpty(this.accountId) == true) {
      return;
    }

    ThemeApi.fetchUserThemes(new ThemeFetchListener(this));
  }

  final void notifyListener() {
    if (this.listener != null)
      this.listener.onThemesChanged();
  }

  public final boolean isUploading(String themeId) {
    return this.uploadTasks.containsKey(themeId);
  }

  /**
   * Valid only while isUploading(themeId) is true; for any other id, get returns null and reading
   * progress throws NullPointerException.
   */
  public final int getUploadProgress(String themeId) {
    UploadState state = (UploadState) this.uploadTasks.get(themeId);

    return state.progress;
  }

  /**
   * If an upload of the same theme is already in flight, this only adds the callback, so every
   * caller is told the one result. Otherwise a new state with progress 0 and no request is
   * registered before the task starts, so the progress and result handlers can find it.
   */
  public final void upload(ThemePackageModel theme, UploadCallback callback) {
    String themeId = theme.getThemeID();
    if (isUploading(themeId)) {
      Log.v("OriginalThemeStorage", "theme uploading is in flight");

      UploadState state = (UploadState) this.uploadTasks.get(themeId);
      if (callback != null) {
        state.callbacks.add(callback);
      }
    } else {
      AsyncTask task = new UploadTask(this, themeId);
      UploadState state = new UploadState(this);

      state.request = null;
      state.progress = 0;

      if (callback != null) {
        state.callbacks.add(callback);
      }

      this.uploadTasks.put(themeId, state);

      task.execute(new Void[0]);
    }
  }
}
