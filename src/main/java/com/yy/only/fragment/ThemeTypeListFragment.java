/*
 * Shows a grid of theme categories: at creation the last saved list is restored from preferences
 * and a new one is requested from the server, and tapping a cell opens ThemeTypeActivity with the
 * chosen type. The adapter and request callback are built with this fragment, and themeTypes,
 * adapter and themeStore are package-private fields they can reach.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.diy.model.ThemeTypeModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ImageLoader;
import com.yy.only.utils.Logger;
import com.yy.only.utils.NetworkManager;

import java.util.ArrayList;

public class ThemeTypeListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	ImageLoader themeStore;
	ThemeTypeAdapter adapter;
	ArrayList<ThemeTypeModel> themeTypes = new ArrayList<ThemeTypeModel>();
	private View rootView;

	private GridView gridView;

	// Caches the theme types so they can be shown on the next start.
	void saveThemeTypes() {
		// Stored under the key onCreate reads; an empty list is written as "[]", which onCreate
		// later parses back into an empty list.
		PreferenceStore.putString("HISTORY_THEME_TYPE_LIST", new Gson().toJson(themeTypes));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.info("ThemeTypeListFragment::onCreate");
		super.onCreate(savedInstanceState);
		themeStore = new ImageLoader();
		themeTypes = new ArrayList<ThemeTypeModel>();
		themeTypes.clear();
		final String json = PreferenceStore.getString("HISTORY_THEME_TYPE_LIST", "");
		// A missing key defaults to an empty string and skips parsing; malformed JSON is caught
		// and printed, leaving the list empty.
		if (!TextUtils.isEmpty(json)) {
			ArrayList<ThemeTypeModel> list = null;
			try {
				list = new Gson().fromJson(json, new ThemeTypeListTypeToken(this).getType());
				if (list != null) {
					themeTypes.addAll(list);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		ThemeTypeListCallback callback = new ThemeTypeListCallback(this);
		// The request carries the current language from ServerApi as a query parameter and is
		// passed to the queue from NetworkManager.
		com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c("http://appres.themes.example/resourcePackageType/getThemeTypeList.do?lang=" + ServerApi.getLanguage(), callback, (byte) 0);
		request.e();
		NetworkManager.getRequestQueue().a(request);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Requires onCreateView to have run, since rootView and gridView are used without null
		// checks. Clearing the adapter, listener and references lets the grid and its views be
		// released while the fragment itself lives on.
		final ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		gridView.setAdapter(null);
		gridView.setOnItemClickListener(null);

		rootView = null;
		gridView = null;
		adapter = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.theme_type_list, container, false);

		gridView = (GridView) rootView.findViewById(R.id.grid_view);

		adapter = new ThemeTypeAdapter(this);

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		rootView.findViewById(R.id.search_theme_btn).setOnClickListener(new SearchClickListener(this));

		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		final Intent intent = new Intent(getActivity(), ThemeTypeActivity.class);
		// Cells 0 and 1 map to types 0 and 1; any later cell uses type 2 with the category at
		// index minus 2, e.g. cell 3 reads themeTypes.get(1).
		if (index == 0) {
			intent.putExtra("EXTRA_KEY_TYPE", 0);
		} else if (index == 1) {
			intent.putExtra("EXTRA_KEY_TYPE", 1);
		} else {
			intent.putExtra("EXTRA_KEY_TYPE", 2);
			intent.putExtra("EXTRA_KEY_CATEGORY_TITLE", themeTypes.get(index - 2).getTypeName());
			intent.putExtra("EXTRA_KEY_CATEGORY_CODE", themeTypes.get(index - 2).getTypeCode());
		}

		startActivityForResult(intent, 7);
	}
}
