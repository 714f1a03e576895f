/*
 * Shows a grid of online wallpapers and returns the path of the tapped one to the caller. The grid
 * reports progress through sticky-load and load-error callbacks; these hide the loading indicator
 * and slide a no-network hint in or out. Loaded models are given both to the grid and to
 * WallpaperPathManager under slot 2, and onItemClick reads the path back from that slot by
 * position. The result is RESULT_OK with EXTRA_OUT_WALLPAPER_PATH, or RESULT_CANCELED when no path
 * is found.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.yy.only.diy.model.StickyModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.LoadErrorListener;
import com.yy.only.utils.NetworkUtils;
import com.yy.only.utils.StickyLoadListener;
import com.yy.only.utils.WallpaperPathManager;
import com.yy.only.utils.Logger;
import com.yy.only.view.LargePhotoGridView;

import java.util.ArrayList;

public class OnlineWallpaperActivity extends BasicActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
		StickyLoadListener, LoadErrorListener {

	private View networkHint;
	LargePhotoGridView photoGridView;
	private View networkLoadingState;
	private View retryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_wallpaper_layout);
		backButton = ((ImageView) findViewById(R.id.wallpaper_all_backbtn));
		backButton.setOnClickListener(this);
		photoGridView = ((LargePhotoGridView) findViewById(R.id.online_walpaper_gridview));
		photoGridView
				.setStickyLoadListener((StickyLoadListener) this);
		photoGridView.setOnItemSelectedListener(this);
		photoGridView.setOnItemClickListener(this);
		photoGridView.setLoadErrorListener(this);
		networkHint = findViewById(R.id.network_hint);
		networkLoadingState = findViewById(R.id.network_loading_state);
		retryButton = findViewById(R.id.retry_reload);
		retryButton.setOnClickListener(new WallpaperRefreshClickListener(this));
		// The loading indicator stays visible until a load completes or updateNetworkState finds
		// no network.
		setLoadingVisible(true);

	}

	@Override
	public final void onStickyLoadComplete() {
		if (photoGridView != null) {
			setLoadingVisible(false);
			updateNetworkState();
			Logger.debug("OnlineWallpaperActivity onLoadStickyComplete");
		}
	}

	@Override
	public final void onLoadError() {

		// Only the network hint is updated here; the loading indicator is hidden only if the
		// network is also down.
		updateNetworkState();
		Logger.debug("OnlineWallpaperActivity onLoadError");
	}

	@Override
	public final void onStickyModelChanged(int index, ArrayList<StickyModel> list) {
		if (photoGridView != null) {
			// The grid and slot 2 of the manager get the same list; onItemClick resolves positions
			// through the manager, so the two must stay in step.
			photoGridView.setStickyModels(list);
			WallpaperPathManager.getInstance().setStickyModels(2, list);
			networkLoadingState.setVisibility(View.GONE);
			Logger.debug("OnlineWallpaperActivity onStickyModelChanged");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener is detached and the grid released before the field is nulled, so later
		// callbacks fall through the null checks.
		photoGridView.removeLoadListener(this);
		photoGridView.release();
		photoGridView = null;
	}

	private ImageView backButton;

	@Override
	public void onClick(View v) {
		if (v == backButton)
			finish();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		Logger.debug("OnlineWallpaperActivity");
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		photoGridView.resume();
		// The network is rechecked on every resume, so the hint reflects changes made while the
		// screen was away.
		updateNetworkState();
	}

	/**
	 * With no network the hint slides down and loading is hidden; with a network the hint slides
	 * up and loading is left as it is.
	 */
	private void updateNetworkState() {
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
		if (!networkAvailable) {
			animateNetworkHint(true);
			setLoadingVisible(false);
		} else {
			animateNetworkHint(false);
		}
	}

	public final void setLoadingVisible(boolean visible) {
		networkLoadingState.setVisibility((visible) ? View.VISIBLE : View.GONE);
	}

	protected final void animateNetworkHint(final boolean onOff) {

		// Returns when the hint is already in the requested state, so repeated calls don't restart
		// the animation.
		if (onOff && networkHint.getVisibility() == View.VISIBLE
				|| !onOff && networkHint.getVisibility() == View.GONE) {
			return;
		}
		networkHint.clearAnimation();
		int res = onOff ? R.anim.slide_down : R.anim.slide_up;
		Animation anim = AnimationUtils.loadAnimation(this, res);
		anim.setDuration(300);

		networkHint.setVisibility(onOff ? View.VISIBLE : View.GONE);
		networkHint.startAnimation(anim);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The path is looked up by grid position in slot 2; a null or empty path gives
		// RESULT_CANCELED.
		String path = WallpaperPathManager.getInstance().getWallpaperPath(
				2, position);
		if (!TextUtils.isEmpty(path)) {
			// The launching intent is reused as result data, so the caller gets its own extras
			// back along with the path.
			Intent intent = getIntent();
			intent.putExtra("EXTRA_OUT_WALLPAPER_PATH", path);
			setResult(Activity.RESULT_OK, intent);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}
		finish();

	}
}
