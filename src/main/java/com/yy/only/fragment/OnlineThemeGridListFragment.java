package com.yy.only.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ValueHolder;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * A paged grid of online themes. refresh loads the first page; scrolling near the end loads the
 * next one. Each page carries the server's list time: a later page of another time means the list
 * changed, and the grid is loaded again from the start. While the grid is empty a state view shows
 * loading, failure (with retry) or an empty list (with reload).
 */
public abstract class OnlineThemeGridListFragment extends OnlineThemeListFragment implements AbsListView.OnScrollListener {
	/**
	 * Null whenever the fragment has no view; set in onCreateView and cleared in onDestroyView.
	 */
	GridView gridView;
	/**
	 * The state view. Only while this is non-null do the state views below belong to a live view,
	 * so every state update checks it first.
	 */
	View emptyView;
	private View loadingView;
	private View errorView;
	private View noThemeView;
	private View loadMoreView;
	private OnlineThemeGridAdapter adapter;
	Dialog refreshTip;
	/**
	 * Set when a refresh brings back an empty list. It stops onScroll from asking for further
	 * pages until a refresh returns themes.
	 */
	boolean noMoreData;
	/**
	 * True while the posted scroll restore is pending. onDestroyView then keeps savedPosition,
	 * because the grid has not yet moved to it.
	 */
	boolean restoringScroll;
	/**
	 * First visible grid position to go back to. It is also moved by the theme pager
	 * (onPageChanged).
	 */
	int savedPosition;
	/**
	 * These flags outlive the view, so onCreateView can show the right state for a grid built
	 * while a request was still running.
	 */
	private boolean loading;
	private boolean loadingMore;
	private boolean refreshFailed;

	/**
	 * The server's type of the themes listed (getThemeList.do), and the key the list is kept under
	 * between visits (see showKeptThemes).
	 */
	int listType;
	private String keptKey;
	/**
	 * Zero until the first page arrives.
	 */
	private long listTimestamp;

	/**
	 * Whether a page that carries the list time given belongs to the list shown now.
	 */
	protected boolean isRequestValid(long timestamp) {
		return timestamp == listTimestamp;
	}

	/**
	 * The first page arrived: its list time is kept, the themes shown and kept for the next visit.
	 */
	protected void onThemesLoaded(ArrayList<ThemePackageModel> list, long timestamp) {
		listTimestamp = timestamp;
		showThemes(list);
		// Called right after showThemes, so only this first page is kept for the next visit.
		PreferenceStore.putString(keptKey, new Gson().toJson(themes));
	}

	/**
	 * A later page arrived; returns false when there is nothing more to load.
	 */
	protected boolean applyThemes(ArrayList<ThemePackageModel> list) {
		return addThemes(list);
	}

	/**
	 * Sends the request for the themes from index start.
	 */
	protected com.duowan.mobile.netroid.b.c createThemeRequest(int start, com.duowan.mobile.netroid.p<JSONObject> requestListener) {
		// Pages hold 18 themes. start is an offset into the list: after two full pages, loadMore
		// asks from 36.
		return ServerApi.getThemeList(listType, start, 18, requestListener);
	}

	/**
	 * The grid recycles item views, so the old image is cleared before loading. Without that, a
	 * reused view shows the previous theme's thumbnail until the new one arrives.
	 */
	static void bindGridItem(OnlineThemeGridListFragment fragment, ThemeItemHolder holder, int position, ThemePackageModel theme) {
		((ThemeItemInfo) holder.themeItemView.getTag()).index = position;
		((ThemeItemInfo) holder.themeItemView.getTag()).title = theme.getThemeID();
		holder.themeItemView.setImageDrawable(null);
		fragment.imageLoader.loadImage(holder.themeItemView, null, theme.getSmallThumbUrl(),
				PathUtils.getSmallThumbPath(theme.getThemeID()), true);
		holder.themeItemView.setOnClickListener(new ThemeItemClickListener(fragment, position));
	}

	static void showLoadingState(OnlineThemeGridListFragment fragment) {
		// Set even without a view, so that onCreateView can restore the loading state later.
		fragment.loading = true;
		if (fragment.emptyView != null) {
			fragment.loadingView.setVisibility(View.VISIBLE);
			fragment.errorView.setVisibility(View.INVISIBLE);
			fragment.noThemeView.setVisibility(View.INVISIBLE);
		}
	}

	static void showErrorState(OnlineThemeGridListFragment fragment) {
		if (fragment.emptyView != null) {
			fragment.loadingView.setVisibility(View.INVISIBLE);
			fragment.errorView.setVisibility(View.VISIBLE);
			fragment.noThemeView.setVisibility(View.INVISIBLE);
			// The state view is shown only when the list is empty; otherwise the error stays
			// hidden behind the themes.
			updateEmptyView(fragment);
		}
	}

	static void showLoadMoreProgress(OnlineThemeGridListFragment fragment) {
		if (fragment.loadMoreView != null) {
			fragment.loadMoreView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The state view shows while there are no themes; it fades out when themes arrive.
	 */
	static void updateEmptyView(OnlineThemeGridListFragment fragment) {
		if (fragment.emptyView == null) {
			return;
		}
		if (fragment.themes.isEmpty()) {
			// A fade that is still running is cancelled, so the state view stays visible.
			fragment.emptyView.clearAnimation();
			fragment.emptyView.setVisibility(View.VISIBLE);
		} else if (fragment.emptyView.getVisibility() == View.VISIBLE) {
			// The 300 ms fade runs only from a visible state view, so one already hidden is not
			// faded again.
			Animation fade = new AlphaAnimation(1.0f, 0.0f);
			fade.setDuration(300);
			fade.setAnimationListener(new GridAnimationListener(fragment));
			fragment.emptyView.startAnimation(fade);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.start_online_theme_grid, container, false);
		gridView = (GridView) root.findViewById(R.id.grid_view);
		emptyView = root.findViewById(R.id.start_state_view);
		loadingView = root.findViewById(R.id.start_loading);
		errorView = root.findViewById(R.id.start_error);
		noThemeView = root.findViewById(R.id.start_no_theme);
		loadMoreView = root.findViewById(R.id.start_load_more);
		root.findViewById(R.id.start_retry_btn).setOnClickListener(new RetryClickListener(this));
		root.findViewById(R.id.start_reload_btn).setOnClickListener(new ReloadClickListener(this));
		adapter = new OnlineThemeGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(this);
		if (loading) {
			showLoadingState(this);
		} else if (refreshFailed) {
			showErrorState(this);
		} else {
			loadingView.setVisibility(View.INVISIBLE);
			errorView.setVisibility(View.INVISIBLE);
		}
		updateEmptyView(this);
		// A grid built again (after a tab switch) goes back to where it was.
		if (!themes.isEmpty()) {
			restoringScroll = true;
			// restoringScroll is set before the post, so a view destroyed before the restore runs
			// keeps savedPosition.
			gridView.setFocusableInTouchMode(false);
			gridView.post(new RestoreScrollRunnable(this));
		}
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (!restoringScroll) {
			savedPosition = gridView.getFirstVisiblePosition();
		}
		// The listener is removed before the grid is dropped, so no onScroll reaches a fragment
		// without a view.
		gridView.setOnScrollListener(null);
		gridView = null;
		// This stops a running fade, which still holds the fragment through its listener.
		emptyView.clearAnimation();
		emptyView = null;
		loadMoreView = null;
		adapter = null;
	}

	@Override
	void onPageChanged(int position) {
		savedPosition = position;
	}

	@Override
	public void refresh() {
		startRefresh();
	}

	final void reload() {
		startRefresh();
	}

	final void startRefresh() {
		// Cleared first, so a view built during the request shows no stale error.
		refreshFailed = false;
		createThemeRequest(0, new OnlineThemeRefreshCallback(this, getActivity(), new ValueHolder<Long>(0L)));
	}

	private void loadMore() {
		// Set before the request. onScroll fires again and again while the last row is in view,
		// and without this each call would send another page request. addThemes clears it.
		loadingMore = true;
		createThemeRequest(themes.size(), new OnlineThemeLoadMoreCallback(this, getActivity(), new ValueHolder<Long>(0L)));
	}

	final void onRefreshSuccess() {
		loading = false;
		// Any refresh resets paging: an empty first page stops it, and any themes enable it again.
		noMoreData = themes.isEmpty();
		if (emptyView != null) {
			loadingView.setVisibility(View.INVISIBLE);
			noThemeView.setVisibility(themes.isEmpty() ? View.VISIBLE : View.INVISIBLE);
			updateEmptyView(this);
		}
	}

	/**
	 * With themes on screen a failed refresh keeps them and says so in a tip; otherwise the error
	 * state with its retry shows.
	 */
	final void onRefreshFailure() {
		loading = false;
		refreshFailed = true;
		// isAdded ensures getActivity has an activity to build the dialog on. With an empty list,
		// no tip is shown.
		if (!themes.isEmpty() && isAdded()) {
			refreshTip = new AlertDialog.Builder(getActivity()).setMessage(R.string.start_refresh_failed).create();
			refreshTip.show();
		}
	}

	/**
	 * Replaces the list with the first page.
	 */
	protected final void showThemes(ArrayList<ThemePackageModel> list) {
		// The list is cleared before the page is added, so the adapter is notified once, by
		// addThemes.
		themes.clear();
		addThemes(list);
	}

	/**
	 * Shows the list kept under the key from the last visit, if there is one.
	 */
	final void showKeptThemes(String key) {
		keptKey = key;
		String json = PreferenceStore.getString(key, "");
		// An empty default means nothing was kept. Arrays.asList gives a fixed-size list, so it is
		// copied into the ArrayList that showThemes takes.
		if (json.length() > 0) {
			showThemes(new ArrayList<ThemePackageModel>(Arrays.asList(new Gson().fromJson(json, ThemePackageModel[].class))));
		}
	}

	/**
	 * Appends a page; returns false when it was empty.
	 */
	protected final boolean addThemes(ArrayList<ThemePackageModel> list) {
		themes.addAll(list);
		// Any page that arrives, even an empty one, ends the load-more state and hides its
		// progress.
		loadingMore = false;
		if (loadMoreView != null) {
			loadMoreView.setVisibility(View.INVISIBLE);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		return !list.isEmpty();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The next page is asked for when the last row comes into view.
		if (!loading && !loadingMore && !noMoreData && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore();
		}
	}
}
