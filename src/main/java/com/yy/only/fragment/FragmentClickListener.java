/*
 * Relays each click on its view to MyFragment.refreshThemes for the fragment it was built with.
 */
package com.yy.only.fragment;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {

	final MyFragment fragment;

	FragmentClickListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		MyFragment.refreshThemes(fragment);
	}
}
