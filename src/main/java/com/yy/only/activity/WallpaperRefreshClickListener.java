/*
 * Retries loading online wallpapers: animateNetworkHint(false) is called, the loading indicator is
 * shown, and the photo grid reloads.
 */
package com.yy.only.activity;

import android.view.View;

final class WallpaperRefreshClickListener implements View.OnClickListener {
	final OnlineWallpaperActivity activity;

	WallpaperRefreshClickListener(OnlineWallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.animateNetworkHint(false);
		activity.setLoadingVisible(true);
		activity.photoGridView.reload();
	}

}
