/*
 * Grid of popular themes requested page by page with a fixed page size of 18; it accepts every
 * response regardless of its timestamp and shows loaded themes directly.
 */
package com.yy.only.fragment;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.utils.Logger;
import com.yy.only.utils.NetworkManager;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class TopThemeListFragment extends OnlineThemeGridListFragment {
	@Override
	protected final boolean isRequestValid(long timestamp) {
		return true;
	}

	@Override
	protected final void onThemesLoaded(ArrayList<ThemePackageModel> themes, long timestamp) {
		showThemes(themes);
	}

	@Override
	protected final boolean applyThemes(ArrayList<ThemePackageModel> themes) {
		// Null or empty pages return false without touching the list.
		if (themes != null && !themes.isEmpty()) {
			return addThemes(themes);
		} else {
			return false;
		}
	}

	@Override
	protected final com.duowan.mobile.netroid.b.c createThemeRequest(int start, com.duowan.mobile.netroid.p<JSONObject> requestListener) {
		// Page IDs start at 1: start 0 gives 1, start 18 gives 2, and a partial offset rounds up,
		// so start 10 also gives 2.
		float s = (float) start / 18.0F;
		int pageID = (int) Math.ceil(s) + 1;
		String url = String.format(Locale.US, "%s?pageId=%d&pageSize=%d&lang=%s", "http://appres.themes.example/resourcePackage/getHotThemeList.do", pageID, 18, ServerApi.getLanguage());
		Logger.info("request:" + url);
		com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, requestListener, (byte) 0);
		request.e();
		NetworkManager.getRequestQueue().a(request);
		return request;
	}
}
