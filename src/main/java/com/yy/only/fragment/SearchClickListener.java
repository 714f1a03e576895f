/*
 * Opens the search screen. On a click it builds an explicit Intent for SearchActivity from the
 * type list fragment's activity, then starts it through that fragment.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.view.View;

import com.yy.only.activity.SearchActivity;

final class SearchClickListener implements View.OnClickListener {
	SearchClickListener(ThemeTypeListFragment themetypelistfragment) {
		fragment = themetypelistfragment;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
		fragment.startActivity(intent);
	}

	final ThemeTypeListFragment fragment;
}
