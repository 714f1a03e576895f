/*
 * Callback told when an item index changes.
 */
package com.yy.only.view;

public interface ItemIndexListener {
    void onIndexChanged(int index);
}
