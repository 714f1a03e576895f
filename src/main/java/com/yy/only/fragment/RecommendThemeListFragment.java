package com.yy.only.fragment;

import android.os.Bundle;

import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

/**
 * The recommended themes (tab 0). The list of the last start is kept under KEY_RECOMMEND_LIST
 * plus the list type and shown at once; the server's list replaces it as soon as it arrives.
 */
public class RecommendThemeListFragment extends OnlineThemeGridListFragment {
	{
		// -1 is the recommend list of all themes
		listType = -1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The kept list shows at once. The refresh is posted, so it runs after onCreate returns.
		// With listType -1 the key is "KEY_RECOMMEND_LIST-1".
		loadThemes();
		OnlyApplication.getInstance().getMainHandler().post(new RecommendThemeRefreshTask(this));
	}

	final void clearThemes() {
		themes.clear();
	}

	/**
	 * Shows the kept list.
	 */
	final void loadThemes() {
		showKeptThemes("KEY_RECOMMEND_LIST" + listType);
	}

	/**
	 * Puts the theme first in the list and applies it.
	 */
	public final void addThemePackage(ThemePackageModel themeModel) {
		// Any earlier entry is removed so the theme appears once. Only the first match goes.
		for (int i = 0; i < themes.size(); i++) {
			if (themes.get(i).getThemeID().equals(themeModel.getThemeID())) {
				themes.remove(i);
				break;
			}
		}
		// A copy is needed because showThemes clears themes before adding the list. Passing themes
		// itself would empty it.
		ArrayList<ThemePackageModel> list = new ArrayList<ThemePackageModel>(themes);
		list.add(0, themeModel);
		showThemes(list);
		// A theme not yet installed is downloaded first, then applied.
		applyTheme(themeModel);
	}
}
