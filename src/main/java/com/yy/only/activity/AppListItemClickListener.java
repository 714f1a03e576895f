package com.yy.only.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Ignores row clicks; every action goes through the row's button listener set by the adapter.
 */
final class AppListItemClickListener implements AdapterView.OnItemClickListener {

	AppListItemClickListener(AppListActivity appListActivity) {
		this.appListActivity = appListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Item clicks are not handled; actions go through each item's button.
	}
	final AppListActivity appListActivity;
}
