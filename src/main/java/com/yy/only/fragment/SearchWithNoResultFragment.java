/*
 * Shows a no-result message that quotes the searched keyword, with a grid of suggested themes
 * below it. onCreate sends one request for suggestions and hands this fragment to its callback.
 * onLoadFinished refreshes the grid only while the view exists, so a reply can arrive before or
 * after the view is built.
 */
package com.yy.only.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Nothing was found for the keyword (argument "key"): says so and suggests the hot themes.
 */
public class SearchWithNoResultFragment extends Fragment {
	/**
	 * Starts empty; this class itself never adds to it.
	 */
	final ArrayList<ThemePackageModel> themes = new ArrayList<ThemePackageModel>();
	final ImageLoader imageLoader = new ImageLoader();
	BaseAdapter listAdapter;
	BaseAdapter hListAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sent from onCreate, not onCreateView, so rebuilding the view does not send the request
		// again.
		ServerApi.getThemeList(0, 0, 6, new SearchNoResultCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.store_search_no_result, container, false);
		((TextView) root.findViewById(R.id.store_no_result_text)).setText(getString(R.string.store_search_no_result, getArguments().getString("key")));
		GridView gridView = (GridView) root.findViewById(R.id.store_no_result_grid);
		hListAdapter = new SearchNoResultAdapter(this, (byte) 0);
		gridView.setAdapter(hListAdapter);
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so a reply that arrives after the view is gone does not refresh a dead grid;
		// onLoadFinished checks for null.
		hListAdapter = null;
	}

	/**
	 * A failed load leaves the placeholder cells.
	 */
	final void onLoadFinished() {
		if (hListAdapter != null) {
			hListAdapter.notifyDataSetChanged();
		}
	}
}
