/*
 * onCreate builds the list once: the requested app first, then every app ad at position 0 whose
 * package differs from it. While the screen is resumed, a runnable on the main handler redraws the
 * rows every 500 ms. onPause removes that runnable, which stops the loop.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.AppAdModel;
import com.yy.only.ad.model.AppModel;
import com.yy.only.common.OnlyApplication;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.AdManager;
import com.yy.only.utils.ImageLoader;

import java.util.ArrayList;

/**
 * The recommended apps, the one asked for (KEY_INSTALL_APPMODEL) first, each with its download
 * button; the rows follow the downloads while the screen shows.
 */
public class AppListActivity extends BasicActivity {
	final ArrayList<AppModel> appModels = new ArrayList<AppModel>();
	final ImageLoader imageLoader = new ImageLoader();
	boolean secondScreen;
	private AppListAdapter adapter;
	private Runnable progressRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_list_activity);
		((TextView) findViewById(R.id.store_title)).setText(R.string.discovery);
		secondScreen = getIntent().getBooleanExtra("KEY_FROM_SECOND_SCREEN", false);
		AppModel app = (AppModel) getIntent().getSerializableExtra("KEY_INSTALL_APPMODEL");
		if (app != null) {
			appModels.add(app);
		}
		for (AdModel ad : AdManager.getInstance().getAds(0)) {
			// Comparing package names keeps the requested app from appearing twice when it is also
			// an ad. With no requested app, every app ad is kept.
			if (ad instanceof AppAdModel && (app == null || !app.getPackageName().equals(((AppAdModel) ad).getAppModel().getPackageName()))) {
				appModels.add(((AppAdModel) ad).getAppModel());
			}
		}
		ListView listView = (ListView) findViewById(R.id.store_list);
		adapter = new AppListAdapter(this);
		listView.setAdapter(adapter);
		progressRefresh = new ProgressRefreshRunnable(adapter);
		listView.setOnItemClickListener(new AppListItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Calling run directly redraws at once and schedules the next tick. Each tick posts itself
		// again, so this one call starts the loop.
		progressRefresh.run();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Without this, the runnable would keep posting itself and redrawing after the screen has
		// left the foreground.
		OnlyApplication.getInstance().getMainHandler().removeCallbacks(progressRefresh);
	}

	/**
	 * Redraws the rows of a list of apps every half second (here and in the discovery tab).
	 */
	public static final class ProgressRefreshRunnable implements Runnable {
		final BaseAdapter adapter;

		public ProgressRefreshRunnable(BaseAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void run() {
			adapter.notifyDataSetChanged();
			Handler handler = OnlyApplication.getInstance().getMainHandler();
			// The same instance is posted again, which is what lets
			// removeCallbacks(progressRefresh) stop it.
			handler.postDelayed(this, 500);
		}
	}
}
