/*
 * Empty interface; ContactInfoCallback's constructor always sets its instance to null.
 */
package com.yy.only.account.contact;

public interface ContactCallback {
}
