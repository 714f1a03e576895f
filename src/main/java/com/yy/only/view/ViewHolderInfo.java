/*
 * Mutable bundle of a view, its data, its container and a selectable flag.
 */
package com.yy.only.view;

import android.view.View;
import android.view.ViewGroup;

final class ViewHolderInfo {
    public View view;
    public Object data;
    public ViewGroup container;
    public boolean isSelectable;
}
