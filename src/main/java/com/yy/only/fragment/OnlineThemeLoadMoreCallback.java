/*
 * Network callback for fetching the next page of online themes. On a response it parses the page.
 * If the fragment reports the request id as stale, it drops the page and restarts a refresh.
 * Otherwise it appends the page through applyThemes. The no-argument a() and the stale path both
 * call showLoadMoreProgress.
 */
package com.yy.only.fragment;

import android.content.Context;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.common.NoSpaceErrorListener;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.utils.Logger;
import com.yy.only.utils.ValueHolder;

import java.util.ArrayList;

import org.json.JSONObject;

final class OnlineThemeLoadMoreCallback extends NoSpaceErrorListener {

	final OnlineThemeGridListFragment fragment;

	final ValueHolder request;

	OnlineThemeLoadMoreCallback(OnlineThemeGridListFragment fragment, Context context, ValueHolder request) {
		super(context);
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	public final void a(Object response) {
		ArrayList<ThemePackageModel> themes = ServerApi.parseThemePackageList((JSONObject) response, this.request);
		// The id carried in request.value is checked with isRequestValid. If the fragment rejects
		// it, the parsed page is not applied and a full refresh starts instead.
		if (!fragment.isRequestValid(((Long) this.request.value).longValue())) {
			Logger.info("data should refresh, stop load more");
			OnlineThemeGridListFragment.showLoadMoreProgress(fragment);
			fragment.startRefresh();
		} else {
			OnlineThemeGridListFragment target = fragment;
			OnlineThemeGridListFragment source = fragment;
			((Long) this.request.value).longValue();
			// When applyThemes returns false, paging stops.
			target.noMoreData = !source.applyThemes(themes);
		}
	}

	@Override
	public final void a(NetroidError error) {
		error.printStackTrace();
		super.a(error);
	}

	@Override
	public final void a() {
		OnlineThemeGridListFragment.showLoadMoreProgress(fragment);
	}
}
