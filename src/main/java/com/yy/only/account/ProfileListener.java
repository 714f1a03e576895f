/*
 * Called by AccountManager for each contact change ContactManager reports.
 */
package com.yy.only.account;

public interface ProfileListener {
    public void onProfileChanged();
}
