/*
 * On any received broadcast, handles the fragment's primary list and then its secondary list,
 * recycling each list's current views before reloading that list.
 */
package com.yy.only.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FragmentRefreshReceiver extends BroadcastReceiver {

	final MyFragment fragment;

	FragmentRefreshReceiver(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		MyFragment.recycleViews(fragment.primaryViews);
		fragment.reloadPrimaryList();
		MyFragment.recycleViews(fragment.secondaryViews);
		fragment.reloadSecondaryList();
	}
}
