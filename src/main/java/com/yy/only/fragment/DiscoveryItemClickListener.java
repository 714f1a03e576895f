/*
 * Item click listener for the discovery list whose onItemClick has an empty body, so clicks have
 * no effect; it only stores the fragment.
 */
package com.yy.only.fragment;

import android.view.View;
import android.widget.AdapterView;

final class DiscoveryItemClickListener implements AdapterView.OnItemClickListener {
	DiscoveryItemClickListener(DiscoveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

	}

	private final DiscoveryFragment fragment;
}
