/*
 * A tool item gives its view and can be reset.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.view.View;

public interface ToolItem {
    public View getView();

    public void reset();
}
