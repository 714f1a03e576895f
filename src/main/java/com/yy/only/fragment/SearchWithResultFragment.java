/*
 * Lists the themes that match a search in a grid and loads further pages as the user scrolls to
 * the end. onCreate reads the arguments, picks an id lookup or a keyword or tag search, and sends
 * the first request. The callback gets this fragment, adds results through addResults and ends the
 * request through onSearchFinished. onScroll sends the next request only while hasMore is set and
 * no request is in flight, and the page offset is the number of results so far. getResultView
 * builds grid cells and reuses them.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.yy.only.activity.SearchActivity;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.NetworkManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.FitScaleFrameLayout;
import com.yy.only.view.ThemeListItemView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The themes found for a keyword (argument "key") or a tag ("tagId"), a page at a time; a keyword
 * of digits is a theme's id or share code and finds that one theme. A tapped theme can be applied.
 */
public class SearchWithResultFragment extends OnlineThemeListFragment implements AbsListView.OnScrollListener {
	/**
	 * Refers to the same list as themes; its size is the index of the next page.
	 */
	final ArrayList<ThemePackageModel> resultList = themes;
	/**
	 * Results asked for per request; the second request asks for index 18, count 18.
	 */
	final int pageSize = 18;
	SearchActivity searchHost;
	String keyword;
	boolean searchById;
	boolean hasMore;
	/**
	 * Nonzero means a tag search, which takes precedence over the keyword.
	 */
	private int tagId;
	/**
	 * Set while a request is in flight, so scrolling cannot send a second one at the same time.
	 */
	private boolean searching;
	private SearchWithResultAdapter adapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		searchHost = (SearchActivity) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		searchHost = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		keyword = getArguments().getString("key");
		tagId = getArguments().getInt("tagId", 0);
		// Only a keyword search can become an id lookup: tag 0 with key "12345" looks up one
		// theme, while any tag, or a key with a non-digit, runs a search. An empty key also counts
		// as digits only.
		searchById = tagId == 0 && TextUtils.isDigitsOnly(keyword);
		// True asks the callback to show progress for the first page; later pages pass false.
		search(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView gridView = (GridView) inflater.inflate(R.layout.store_search_result, container, false);
		adapter = new SearchWithResultAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(this);
		gridView.setOnTouchListener(new SearchWithResultTouchListener(this));
		return gridView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		adapter = null;
	}

	/**
	 * Asks for the next page of results.
	 */
	private void search(boolean showProgress) {
		searching = true;
		String url;
		if (searchById) {
			url = "http://server.example/resourcePackage/getTheme.do?id=" + keyword;
		} else {
			// The keyword is URL-encoded so spaces and non-ASCII text survive the query string.
			String query = tagId != 0 ? "tagId=" + tagId : "keyWords=" + URLEncoder.encode(keyword);
			// Locale.US keeps the numbers in ASCII digits whatever the device locale; with 36
			// results so far, tag 7 gives "tagId=7&index=36&count=18&lang=...".
			url = String.format(Locale.US, "%s?%s&index=%d&count=%d&lang=%s", "http://server.example/resourcePackage/searchTheme.do",
					query, resultList.size(), pageSize, ServerApi.getLanguage());
		}
		com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new SearchWithResultCallback(this, showProgress), (byte) 0);
		request.e();
		// Queued on the shared request queue; the reply comes back through the callback.
		NetworkManager.getRequestQueue().a(request);
	}

	/**
	 * Appends a page and refreshes the grid if its view exists; with no view the results stay in
	 * the list for the next view.
	 */
	final void addResults(ArrayList<ThemePackageModel> list) {
		resultList.addAll(list);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	final void onSearchFinished() {
		searching = false;
	}

	final View getResultView(int position, View convertView) {
		SearchResultHolder holder;
		// A new cell is inflated at a 9:16 ratio and keeps its holder in the tag; a reused cell
		// gets its holder back from the tag.
		if (convertView == null) {
			FitScaleFrameLayout layout = (FitScaleFrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.theme_list_item_layout, null);
			layout.setAspectRatio(9, 16);
			holder = new SearchResultHolder(this);
			holder.themeView = (ThemeListItemView) layout.findViewById(R.id.image);
			holder.defaultView = layout.findViewById(R.id.my_default_image);
			layout.setTag(holder);
			convertView = layout;
		} else {
			holder = (SearchResultHolder) convertView.getTag();
		}
		ThemePackageModel theme = resultList.get(position);
		// The thumbnail loads again only when the cell now shows a different theme, so binding the
		// same theme again does not reload it.
		if (!theme.getThemeID().equals(holder.key)) {
			holder.key = theme.getThemeID();
			holder.defaultView.setVisibility(View.GONE);
			imageLoader.loadImage(holder.themeView, null, theme.getSmallThumbUrl(), PathUtils.getSmallThumbPath(theme.getThemeID()), true);
		}
		// Binding and the click listener are set on every call, because a reused cell can now
		// stand for another position.
		holder.themeView.bindTheme(theme);
		holder.themeView.setOnClickListener(new ThemeItemClickListener(this, position));
		return convertView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires once the last item is visible: 18 items, first visible 12 and 6 visible give 18 >=
		// 18. totalItemCount > 0 keeps an empty grid from firing it.
		if (hasMore && !searching && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			search(false);
		}
	}
}
