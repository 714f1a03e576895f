/*
 * Callback for raw touch events and for a selection they produce.
 */
package com.yy.only.view;

import android.view.MotionEvent;

public interface TouchSelectionListener {
    void onTouch(MotionEvent event);

    void onSelected(int selected);
}
