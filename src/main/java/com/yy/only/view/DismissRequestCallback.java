package com.yy.only.view;

/**
 * Asked to dismiss the window that shows the view.
 */
public interface DismissRequestCallback {
    void onDismissRequest();
}
