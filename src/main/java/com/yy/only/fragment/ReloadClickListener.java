/*
 * Relays each click on its view to the fragment's reload method, the same call RetryClickListener
 * makes.
 */
package com.yy.only.fragment;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

	final OnlineThemeGridListFragment fragment;

	ReloadClickListener(OnlineThemeGridListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.reload();
	}
}
