/*
 * Shows the server's hot search tags in a grid before any search is made; a tapped tag goes to the
 * host SearchActivity. The request is sent when the view is built and again from the retry
 * button's listener, and SearchTagResponseListener receives the result.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.yy.only.activity.SearchActivity;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.NetworkManager;

import java.util.ArrayList;

/**
 * The search screen before a search: the server's hot tags; a tapped tag is searched.
 */
public class SearchWithDefaultTagFragment extends Fragment implements AdapterView.OnItemClickListener {
	SearchActivity activity;
	View errorView;
	GridView tagGridView;
	HotTagAdapter tagAdapter;
	final int[] tagColors = { Color.parseColor("#E57373"), Color.parseColor("#64B5F6"), Color.parseColor("#81C784"),
			Color.parseColor("#FFB74D") };

	/**
	 * The tags to show, or null when there are none.
	 */
	static ArrayList<ThemeTagModel> buildTagList(ArrayList<ThemeTagModel> tags) {
		// Null and empty input both come back as null, so callers test a single case: an empty
		// list from the server yields null, just like no list.
		return tags == null || tags.isEmpty() ? null : tags;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host is a SearchActivity, so this fragment
		// can only be attached to one.
		this.activity = (SearchActivity) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach, so a late tap that reaches onItemClick is dropped by its null check.
		activity = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.store_search_tags, container, false);
		tagGridView = (GridView) root.findViewById(R.id.store_tag_grid);
		errorView = root.findViewById(R.id.store_tag_error);
		root.findViewById(R.id.store_tag_retry).setOnClickListener(new SearchRetryClickListener(this));
		tagAdapter = new HotTagAdapter(this, (byte) 0);
		loadHotTags();
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only the views are released with the view hierarchy; tagAdapter and activity stay set
		// until they are replaced or the fragment detaches.
		errorView = null;
		tagGridView = null;
	}

	final void loadHotTags() {
		String url = "http://server.example/resourcePackage/getHotTagList.do?lang=" + ServerApi.getLanguage();
		com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new SearchTagResponseListener(this), (byte) 0);
		request.e();
		// The request is queued, and its outcome reaches SearchTagResponseListener rather than
		// this method.
		NetworkManager.getRequestQueue().a(request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity != null) {
			activity.onTagSelected(tagAdapter.getTag(position));
		}
	}
}
