/*
 * Handles a tap on an app row's action button. It reads the app's current download status,
 * performs the matching download-manager action, then re-reads the status and redraws the row so
 * the button reflects the change at once. Status 0 and 4 both start a fresh download. When the
 * activity's secondScreen flag is set, they also log an analytics event and report the download.
 */
package com.yy.only.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.ad.model.AppModel;
import com.yy.only.common.OnlyApplication;
import com.yy.only.report.AppReporter;
import com.yy.only.theme.AppDownloadManager;

final class AppListActionClickListener implements View.OnClickListener {

	AppListActionClickListener(AppListAdapter adapter, AppListViewHolder holder, AppModel appModel) {
		this.adapter = adapter;
		this.holder = holder;
		this.appModel = appModel;
	}

	@Override
	public void onClick(View view) {
		final AppListViewHolder holder = this.holder;
		final AppModel appModel = this.appModel;
		// Status 1 resumes through startDownload, 2 installs, 3 pauses and 5 opens the app; any
		// other value takes no action but the row is still redrawn.
		switch (AppDownloadManager.getInstance().getStatus(this.appModel)) {
		case 0:
			//start download
			if (holder.appListActivity.secondScreen) {
				MobclickAgent.onEvent(OnlyApplication.getInstance(), "download_app_by_second_screen");
				AppReporter.reportDownload(appModel);
			}
			AppDownloadManager.getInstance().startDownload(appModel);
			// Clears the bar so a new download starts from empty rather than showing a leftover
			// value.
			holder.progressView.setProgress(0);
			break;
		case 1:
			AppDownloadManager.getInstance().startDownload(appModel);
			break;
		case 2:
			AppDownloadManager.getInstance().install(holder.appListActivity, appModel);
			break;
		case 3:
			AppDownloadManager.getInstance().pauseDownload(appModel);
			break;
		case 4:
			//start download
			if (holder.appListActivity.secondScreen) {
				MobclickAgent.onEvent(OnlyApplication.getInstance(), "download_app_by_second_screen");
				AppReporter.reportDownload(appModel);
			}
			AppDownloadManager.getInstance().startDownload(appModel);
			holder.progressView.setProgress(0);
			break;
		case 5:
			AppDownloadManager.getInstance();
			AppDownloadManager.openApp(holder.appListActivity, appModel);
			break;
		}
		holder.updateActionState(appModel, AppDownloadManager.getInstance().getStatus(appModel));
	}
	final AppListAdapter adapter;
	final AppListViewHolder holder;
	final AppModel appModel;
}
