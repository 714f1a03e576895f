/*
 * Listens for the hot tag request. a() shows the activity's loading indicator and b() hides it. On
 * success the tag grid is filled from the parsed JSON; on error the error view replaces the grid.
 * Each handler first checks that the activity or views exist, so callbacks arriving without them
 * change nothing.
 */
package com.yy.only.fragment;

import android.view.View;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.remote.ServerApi;

import java.util.ArrayList;

import org.json.JSONObject;

final class SearchTagResponseListener extends com.duowan.mobile.netroid.p
{
	SearchTagResponseListener(SearchWithDefaultTagFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void a()
	{
		super.a();

		if (fragment.activity != null)
		{
			fragment.activity.showLoading(true);
		}
	}

	@Override
	public void b()
	{
		super.b();
		if (fragment.activity != null)
		{
			fragment.activity.showLoading(false);
		}
	}

	@Override
	public void a(Object data)
	{
		JSONObject json = (JSONObject) data;
		// The errorView check gates all UI work; when it is null, the response is not parsed or
		// shown.
		if (fragment.errorView != null)
		{
			fragment.errorView.setVisibility(View.GONE);
			fragment.tagGridView.setVisibility(View.VISIBLE);

			ArrayList<ThemeTagModel> tags = SearchWithDefaultTagFragment.buildTagList(ServerApi.parseThemeTagList(json));
			HotTagAdapter adapter = fragment.tagAdapter;

			// When parsing yields null, the old list is emptied before the adapter's reference is
			// replaced with null.
			if (tags == null)
			{
				if (adapter.tags != null)
				{
					adapter.tags.clear();
					adapter.tags = null;
				}
			}

			adapter.tags = tags;
			adapter.notifyDataSetChanged();
			// The adapter is set on the grid again, and the fragment is registered as its item
			// click listener, on every successful response.
			fragment.tagGridView.setAdapter(fragment.tagAdapter);
			fragment.tagGridView.setOnItemClickListener(fragment);
		}
	}

	@Override
	public void a(NetroidError error)
	{
		super.a(error);

		if (fragment.errorView != null)
		{
			fragment.errorView.setVisibility(View.VISIBLE);
			fragment.tagGridView.setVisibility(View.GONE);
		}
	}

	private final SearchWithDefaultTagFragment fragment;
}
