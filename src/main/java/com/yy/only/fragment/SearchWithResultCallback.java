/*
 * Handles responses for the search result fragment. A search by id parses a single
 * ThemePackageModel and stops paging. A keyword search parses a page of themes and uses the page's
 * size to decide whether more pages remain. Parsed items are passed to addResults. The finish
 * override ends the search and hides loading. If no results exist, it switches the host to a
 * SearchWithNoResultFragment that carries the keyword.
 */
package com.yy.only.fragment;

import android.os.Bundle;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.remote.ServerApi;

import java.util.ArrayList;

import org.json.JSONObject;

final class SearchWithResultCallback extends com.duowan.mobile.netroid.p {
	public SearchWithResultCallback(SearchWithResultFragment searchwithresultfragment, boolean flag) {
		fragment = searchwithresultfragment;
		showProgress = flag;
	}

	@Override
	public final void a() {
		super.a();
		// The loading indicator appears only when this callback was built with the flag set and a
		// host exists.
		if (showProgress && fragment.searchHost != null)
			fragment.searchHost.showLoading(true);
	}

	@Override
	public final void a(Object obj) {
		JSONObject jsonobject = (JSONObject) obj;
		if (fragment.searchById) {
			ThemePackageModel model = ServerApi.parseThemePackage(jsonobject);
			// An id lookup gives at most one theme, so paging stops even when no theme is found.
			fragment.hasMore = false;
			if (model != null) {
				ArrayList arraylist = new ArrayList();
				arraylist.add(model);
				fragment.addResults(arraylist);
			}
		} else if (fragment.isAdded()) {
			ArrayList arraylist1 = ServerApi.parseThemePackageList(jsonobject, null);
			// A full page means more results may follow.
			fragment.hasMore = arraylist1.size() == fragment.pageSize;
			// An empty page adds nothing. With a page size of 20, a 20-item page keeps hasMore
			// true and a 12-item page ends paging.
			if (!arraylist1.isEmpty())
				fragment.addResults(arraylist1);
		}
	}

	@Override
	public final void b() {
		super.b();
		fragment.onSearchFinished();
		if (fragment.searchHost != null)
			fragment.searchHost.showLoading(false);
		// A null resultList counts as empty. The keyword is passed to the new fragment under the
		// "key" argument.
		if ((fragment.resultList == null || fragment.resultList.size() == 0) && fragment.searchHost != null) {
			SearchWithNoResultFragment searchwithnoresultfragment = new SearchWithNoResultFragment();
			Bundle bundle = new Bundle();
			bundle.putString("key", fragment.keyword);
			searchwithnoresultfragment.setArguments(bundle);
			fragment.searchHost.switchFragment(searchwithnoresultfragment);
		}
	}

	final SearchWithResultFragment fragment;
	private boolean showProgress;
}
