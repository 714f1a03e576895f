/*
 * Collection callbacks from AccountManager; every login sends removed, then added.
 */
package com.yy.only.account;

public interface ThemeCollectionListener {

    public void onCollectionRemoved();

    public void onCollectionAdded();
}
