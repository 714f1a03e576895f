/*
 * Callback that receives a selected int from a selector.
 */
package com.yy.only.view;

public interface IndexSelectListener {
    void onIndexSelected(int index);
}
