/*
 * getThemes returns this list itself, so callers and subclasses share and change one list.
 */
package com.yy.only.fragment;

import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

/**
 * A tab that lists themes.
 */
public class BaseThemeListFragment extends BaseFragment {
	ArrayList<ThemePackageModel> themes = new ArrayList<ThemePackageModel>();

	public final ArrayList<ThemePackageModel> getThemes() {
		return themes;
	}
}
