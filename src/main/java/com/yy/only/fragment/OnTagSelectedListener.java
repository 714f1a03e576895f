/*
 * Callback interface that receives the theme tag a user picks.
 */
package com.yy.only.fragment;

import com.yy.only.diy.model.ThemeTagModel;

public interface OnTagSelectedListener
{
	public void onTagSelected(ThemeTagModel tag);
}
