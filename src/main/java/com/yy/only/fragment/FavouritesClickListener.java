package com.yy.only.fragment;

import android.content.Intent;
import android.view.View;

import com.yy.only.activity.QuickChangeThemeActivity;

/**
 * Opens the collected themes: the quick change on its collection tab.
 */
final class FavouritesClickListener implements View.OnClickListener {

	final MyFragment fragment;

	FavouritesClickListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The extra opens the collection tab, so its key must match what QuickChangeThemeActivity
		// reads.
		fragment.startActivity(new Intent(fragment.getActivity(), QuickChangeThemeActivity.class).putExtra("KEY_COLLECTION_TAB", true));
	}
}
