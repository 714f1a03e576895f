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
 * The themes of one category (argument EXTRA_KEY_CATEGORY_CODE; 1 is the recently hot list). The
 * list of the last visit is shown at once, then the server's first page replaces it.
 */
public class CategoryThemeListFragment extends OnlineThemeGridListFragment {
	private int categoryCode;
	private long listTimestamp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryCode = getArguments().getInt("EXTRA_KEY_CATEGORY_CODE", 1);
		OnlyApplication.getInstance().getMainHandler().post(new CategoryLoadRunnable(this));
	}

	/**
	 * Fills the grid's list with the themes kept from the last visit.
	 */
	final void createListAdapter() {
		showKeptThemes("KEY_CATEGORY_LIST" + categoryCode);
	}

	/**
	 * Asks the server for the first page.
	 */
	final void loadPreviousThemes() {
		refresh();
	}

	@Override
	protected final boolean isRequestValid(long timestamp) {
		return timestamp == listTimestamp;
	}

	@Override
	protected final void onThemesLoaded(ArrayList<ThemePackageModel> list, long timestamp) {
		listTimestamp = timestamp;
		showThemes(list);
		PreferenceStore.putString("KEY_CATEGORY_LIST" + categoryCode, new Gson().toJson(themes));
	}

	@Override
	protected final boolean applyThemes(ArrayList<ThemePackageModel> list) {
		return addThemes(list);
	}

	@Override
	protected final com.duowan.mobile.netroid.b.c createThemeRequest(int start, com.duowan.mobile.netroid.p<JSONObject> requestListener) {
		return ServerApi.getThemeList(categoryCode, start, 18, requestListener);
	}
}
