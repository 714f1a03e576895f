/*
 * Requests pages with index equal to the number of items already held and a count of 10, so each
 * request continues where the list ends. onScroll asks for the next page when the last row is
 * visible; the loading and noMoreData flags gate that call. getModel turns an item into the title,
 * image and date a row shows.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.CourseModel;
import com.yy.only.ad.model.WallpaperModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.NetworkManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The discovery items (ad position 3: wallpapers and courses), a page at a time as the list
 * scrolls; a tapped item opens its page.
 */
public class DiscoveryCategoryActivity extends BasicActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	final ArrayList<AdModel> items = new ArrayList<AdModel>();
	DiscoveryCategoryAdapter adapter;
	boolean loading;
	boolean noMoreData;

	/**
	 * What a row shows of an item.
	 */
	public static final class AdapterModel {
		public String mTitle;
		public String mDate;
		public String mImgUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_list_activity);
		((TextView) findViewById(R.id.store_title)).setText(R.string.discovery);
		ListView listView = (ListView) findViewById(R.id.store_list);
		adapter = new DiscoveryCategoryAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		loadMore();
	}

	private void loadMore() {
		// This is set before the request because onScroll fires repeatedly while the end is in
		// view, and it must not queue the same page twice.
		loading = true;
		// With 20 items held, the request carries index=20&count=10, which asks for the next page.
		String url = String.format(Locale.US, "%s?adPosition=%d&index=%d&count=%d&lang=%s", "http://server.example/banner/getBannerAdList.do",
				3, items.size(), 10, ServerApi.getLanguage());
		com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new DiscoveryCategoryCallback(this), (byte) 0);
		request.e();
		NetworkManager.getRequestQueue().a(request);
	}

	final AdapterModel getModel(int position) {
		AdModel item = items.get(position);
		AdapterModel model = new AdapterModel();
		model.mTitle = item.getAdName();
		model.mImgUrl = item.getAdImageUrl();
		// Items that are neither wallpapers nor courses keep 0, so their row shows the epoch day.
		long date = 0;
		if (item instanceof WallpaperModel) {
			date = ((WallpaperModel) item).getDate();
		} else if (item instanceof CourseModel) {
			date = ((CourseModel) item).getDate();
		}
		// The value is read as epoch milliseconds and formatted as year-month-day in the device's
		// default time zone.
		model.mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(date));
		return model;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AdModel item = items.get(position);
		// Only wallpapers and courses carry a page url, so tapping any other item does nothing.
		String url = item instanceof WallpaperModel ? ((WallpaperModel) item).getUrl()
				: item instanceof CourseModel ? ((CourseModel) item).getUrl() : null;
		if (url != null) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("KEY_URL", url);
			intent.putExtra("KEY_TITLE", item.getAdName());
			startActivity(intent);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The totalItemCount > 0 check keeps an empty list from triggering a load, since 0 + 0 >=
		// 0. For example, with rows 5 to 9 visible out of 10, 5 + 5 >= 10, so the next page loads.
		if (!loading && !noMoreData && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore();
		}
	}
}
