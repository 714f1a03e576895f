package com.yy.only.account.sync;

/**
 * Told by the collection manager when the favourite themes change.
 */
public interface AccountEventListener {
  /**
   * Also called after the server's list replaces the local one, not only after a single add.
   */
  void notifyCollectionAdded();

  void onThemesChanged();

  void onRequestFailed();
}
