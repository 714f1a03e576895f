/*
 * Handles the response for the no-result fragment's theme list. The JSON result is parsed into
 * ThemePackageModel items, which replace the fragment's themes. Both of the fragment's adapters,
 * where present, are then told to redraw. The other overrides call the base class and log. The
 * override that logs onFinish also tells the fragment that loading has ended.
 */
package com.yy.only.fragment;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.utils.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

final class SearchNoResultCallback extends com.duowan.mobile.netroid.p {
	SearchNoResultCallback(SearchWithNoResultFragment searchwithnoresultfragment) {
		fragment = searchwithnoresultfragment;
	}

	@Override
	public final void a(Object obj) {
		JSONObject jsonobject = (JSONObject) obj;
		ArrayList arraylist = ServerApi.parseThemePackageList(jsonobject, null);
		// Clearing and then adding keeps the same list object, which both adapters read from.
		fragment.themes.clear();
		fragment.themes.addAll(arraylist);
		// Either adapter can be null, so each is checked on its own before it is notified.
		if (fragment.listAdapter != null)
			fragment.listAdapter.notifyDataSetChanged();
		if (fragment.hListAdapter != null)
			fragment.hListAdapter.notifyDataSetChanged();
	}

	@Override
	public final void a(NetroidError netroiderror) {
		super.a(netroiderror);
		Logger.debug(
				(new StringBuilder()).append(
						"SearchWithNoResultFragment onError:").append(netroiderror.getMessage()).toString());
	}

	@Override
	public final void b() {
		super.b();
		Logger.debug("SearchWithNoResultFragment onFinish");
		fragment.onLoadFinished();
	}

	@Override
	public final void a() {
		super.a();
		Logger.debug("SearchWithNoResultFragment onPreExecute");
	}

	final SearchWithNoResultFragment fragment;
}
