/*
 * Network callback for a full reload of the online theme list. A response is parsed and handed to
 * onThemesLoaded with the request id, followed by onRefreshSuccess. An error is printed and passed
 * to the base listener, then the fragment is switched to its failure and error state.
 */
package com.yy.only.fragment;

import android.content.Context;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.common.NoSpaceErrorListener;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.utils.ValueHolder;

import java.util.ArrayList;

import org.json.JSONObject;

final class OnlineThemeRefreshCallback extends NoSpaceErrorListener {

	final ValueHolder request;

	final OnlineThemeGridListFragment fragment;

	OnlineThemeRefreshCallback(OnlineThemeGridListFragment fragment, Context context, ValueHolder request) {
		super(context);
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	public final void a(Object response) {
		ArrayList<ThemePackageModel> themes = ServerApi.parseThemePackageList((JSONObject) response, request);
		fragment.onThemesLoaded(themes, ((Long) request.value).longValue());
		fragment.onRefreshSuccess();
	}

	@Override
	public final void a(NetroidError e) {
		e.printStackTrace();
		super.a(e);
		fragment.onRefreshFailure();
		OnlineThemeGridListFragment.showErrorState(fragment);
	}

	@Override
	public final void a() {
		// The refresh tip is hidden only if it exists and is showing; the loading and empty views
		// are updated either way.
		if (fragment.refreshTip != null) {
			if (fragment.refreshTip.isShowing()) {
				fragment.refreshTip.hide();
			}
		}
		OnlineThemeGridListFragment.showLoadingState(fragment);
		OnlineThemeGridListFragment.updateEmptyView(fragment);
	}
}
