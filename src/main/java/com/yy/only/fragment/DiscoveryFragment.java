/*
 * Listens to AdManager from onCreate to onDestroy, rebuilding the app list from position 0 ads and
 * the banner from position 1 ads. onCreateView builds the grid with the banner as its header and
 * fills both from the ads AdManager holds. The progress runnable runs on resume, and its pending
 * posts are removed from the main handler on pause.
 */
package com.yy.only.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.yy.only.activity.AppListActivity;
import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.AppAdModel;
import com.yy.only.ad.model.AppModel;
import com.yy.only.common.OnlyApplication;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.AdListener;
import com.yy.only.utils.AdManager;
import com.yy.only.utils.ImageLoader;
import com.yy.only.view.AdBannerView;
import com.yy.only.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The discovery tab: the banner ads (ad position 1) above the recommended apps, which are the app
 * ads of the feed (ad position 0), each with its download button; the rows follow the downloads
 * while the tab shows.
 */
public class DiscoveryFragment extends BaseFragment implements AdListener {
	/**
	 * Final and only cleared and refilled in place, so any holder of this reference sees each
	 * update.
	 */
	final ArrayList<AppModel> appList = new ArrayList<AppModel>();
	final ImageLoader imageLoader = new ImageLoader();
	boolean fromSecondScreen;
	private AdBannerView bannerView;
	private AppListAdapter adapter;
	private Runnable progressRefresh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is null when the fragment was made without a bundle, and the flag is then
		// false.
		fromSecondScreen = getArguments() != null && getArguments().getBoolean("KEY_FROM_SECOND_SCREEN", false);
		// Registered for the whole fragment life, so ads that arrive while there is no view still
		// refill appList.
		AdManager.getInstance().addListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AdManager.getInstance().removeListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.start_discovery_fragment, container, false);
		HeaderGridView gridView = (HeaderGridView) root.findViewById(R.id.grid_view);
		bannerView = new AdBannerView(getActivity());
		bannerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.start_banner_height)));
		gridView.addHeaderView(bannerView);
		adapter = new AppListAdapter(this);
		gridView.setAdapter(adapter);
		// Takes the adapter, so it is built after it. It must exist before onResume runs it.
		progressRefresh = new AppListActivity.ProgressRefreshRunnable(adapter);
		gridView.setOnItemClickListener(new DiscoveryItemClickListener(this));
		refreshBanner();
		// Fills the list from the ads AdManager already holds, as if an update for position 0 had
		// arrived.
		onAdsUpdated(0, AdManager.getInstance().getAds(0));
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulled with the view, so refreshBanner and onAdsUpdated skip UI work until a new view
		// exists.
		bannerView = null;
		adapter = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		progressRefresh.run();
	}

	@Override
	public void onPause() {
		super.onPause();
		OnlyApplication.getInstance().getMainHandler().removeCallbacks(progressRefresh);
	}

	/**
	 * Shows the banner ads as they are now.
	 */
	public final void refreshBanner() {
		if (bannerView != null) {
			bannerView.setAds(AdManager.getInstance().getAds(1));
		}
	}

	@Override
	public final void onAdsUpdated(int adPosition, List<AdModel> ads) {
		if (adPosition == 1) {
			refreshBanner();
		} else if (adPosition == 0 && ads != null) {
			appList.clear();
			for (AdModel ad : ads) {
				// Other kinds of ads are skipped, so 5 ads with 3 AppAdModel among them give 3
				// apps.
				if (ad instanceof AppAdModel) {
					appList.add(((AppAdModel) ad).getAppModel());
				}
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
