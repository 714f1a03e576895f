/*
 * Callback that TextElementView raises when its edit button is tapped.
 */
package com.yy.only.diy;

public interface OnEditRequestListener {
    public void onEditRequested();
}
