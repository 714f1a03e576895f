/*
 * Callback the lock screen calls when a correct password or backup password unlocks it.
 */
package com.yy.only.utils;

public interface UnlockListener {
    public void onUnlock();
}
