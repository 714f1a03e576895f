/*
 * Callback that receives the index of a selected tab.
 */
package com.yy.only.view;

public interface TabSelectionListener {
    void onTabSelected(int tabIndex);
}
