package com.yy.only.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.storage.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The recommended themes (tab 0). The list of the last start is kept under KEY_RECOMMEND_LIST
 * plus the list type and shown at once; the server's list replaces it as soon as it arrives.
 */
public class RecommendThemeListFragment extends OnlineThemeGridListFragment {
	// -1 is the recommend list of all themes
	private final int type = -1;
	private long listTimestamp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		showKeptThemes("KEY_RECOMMEND_LIST" + type);
	}

	/**
	 * Puts the theme first in the list and applies it.
	 */
	public final void addThemePackage(ThemePackageModel themeModel) {
		for (int i = 0; i < themes.size(); i++) {
			if (themes.get(i).getThemeID().equals(themeModel.getThemeID())) {
				themes.remove(i);
				break;
			}
		}
		ArrayList<ThemePackageModel> list = new ArrayList<ThemePackageModel>(themes);
		list.add(0, themeModel);
		showThemes(list);
		applyTheme(themeModel);
	}

	@Override
	protected final boolean isRequestValid(long timestamp) {
		return timestamp == listTimestamp;
	}

	@Override
	protected final void onThemesLoaded(ArrayList<ThemePackageModel> list, long timestamp) {
		listTimestamp = timestamp;
		showThemes(list);
		PreferenceStore.putString("KEY_RECOMMEND_LIST" + type, new Gson().toJson(themes));
	}

	@Override
	protected final boolean applyThemes(ArrayList<ThemePackageModel> list) {
		return addThemes(list);
	}

	@Override
	protected final com.duowan.mobile.netroid.b.c createThemeRequest(int start, com.duowan.mobile.netroid.p<JSONObject> requestListener) {
		return ServerApi.getThemeList(type, start, 18, requestListener);
	}
}
