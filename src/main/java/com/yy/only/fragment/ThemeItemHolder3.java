/*
 * Holder for one theme cell; an empty boundThemeId and a dirty value of true force the first
 * content bind.
 */
package com.yy.only.fragment;

import android.view.View;

import com.yy.only.view.ThemeListItemView;

final class ThemeItemHolder3 {
	public View contentView;

	public ThemeListItemView itemView;

	public View defaultImage;

	public String boundThemeId = "";

	public boolean dirty = true;
}
