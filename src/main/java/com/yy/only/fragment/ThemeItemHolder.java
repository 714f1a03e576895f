/*
 * Holds the views for one theme list item; tag starts empty and enabled starts true.
 */
package com.yy.only.fragment;

import android.view.View;

import com.yy.only.view.ThemeListItemView;

final class ThemeItemHolder {
	public String tag = "";
	public boolean enabled = true;

	public View contentView;
	public ThemeListItemView themeItemView;
}
