/*
 * Handles a tap on an app row's action button. It reads the app's current download status from the
 * shared AppDownloadManager and performs the matching action: start, resume, install, pause or
 * open. It then refreshes the row's button from a status read again after that action.
 */
package com.yy.only.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.ad.model.AppModel;
import com.yy.only.common.OnlyApplication;
import com.yy.only.report.AppReporter;
import com.yy.only.theme.AppDownloadManager;

final class AppActionClickListener implements View.OnClickListener {
	AppActionClickListener(AppListAdapter applistadapter,
			AppDownloadButtonHolder appdownloadbuttonholder, AppModel appmodel) {
		adapter = applistadapter;
		holder = appdownloadbuttonholder;
		appModel = appmodel;
	}

	public final void onClick(View view) {
		AppDownloadButtonHolder appdownloadbuttonholder = holder;
		AppModel appmodel = appModel;
		// Statuses 0 and 4 get the same handling. A value outside 0 to 5 does nothing, but the
		// button is still refreshed below.
		switch (AppDownloadManager.getInstance().getStatus(appModel)) {
		default:
			break;

		case 0:
			// The download is counted by analytics and the app reporter only when the fragment was
			// reached from the second screen.
			if (appdownloadbuttonholder.discoveryFragment.fromSecondScreen) {
				MobclickAgent.onEvent(OnlyApplication.getInstance(), "download_app_by_second_screen");
				AppReporter.reportDownload(appmodel);
			}
			AppDownloadManager.getInstance().startDownload(appModel);
			// The progress bar is reset to zero so a new download starts from an empty bar.
			appdownloadbuttonholder.progressView.setProgress(0);
			break;

		case 1:
			AppDownloadManager.getInstance().startDownload(appModel);
			break;

		case 2:
			AppDownloadManager.getInstance().install(appdownloadbuttonholder.discoveryFragment.getActivity(), appModel);
			break;

		case 3:
			AppDownloadManager.getInstance().pauseDownload(appModel);
			break;

		case 4:
			if (appdownloadbuttonholder.discoveryFragment.fromSecondScreen) {
				MobclickAgent.onEvent(OnlyApplication.getInstance(), "download_app_by_second_screen");
				AppReporter.reportDownload(appmodel);
			}
			AppDownloadManager.getInstance().startDownload(appModel);
			appdownloadbuttonholder.progressView.setProgress(0);
			break;

		case 5:
			AppDownloadManager.openApp(appdownloadbuttonholder.discoveryFragment.getActivity(), appmodel);
			break;
		}
		// The status is read a second time so the button shows any change the action just made.
		// Reusing the first read would show the old state.
		appdownloadbuttonholder.updateButtonState(appmodel, AppDownloadManager.getInstance().getStatus(appModel));
	}

	final AppListAdapter adapter;
	final AppDownloadButtonHolder holder;
	final AppModel appModel;
}
