/*
 * Called by ContactManager after each setContact, once the contact is saved.
 */
package com.yy.only.account.contact;

public interface ContactChangeListener {
    public void onContactChanged();
}
