/*
 * Caches the views of one app row and maps a download status to what the row shows: either the
 * name or the progress detail, plus button text, text color and background. AppListAdapter fills
 * the view fields when it creates the holder, before any call. The appModel field records which
 * app the row last showed, so image reloads can be skipped.
 */
package com.yy.only.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.ad.model.AppModel;
import com.yy.only.theme.AppDownloadManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ProgressView;

final class AppListViewHolder {

	AppListViewHolder(AppListActivity appListActivity) {
		this.appListActivity = appListActivity;
	}
	
	public void updateActionState(AppModel appModel, int status) {
		// Status 0 and 4 look identical, and 2 and 5 differ only in the button text. Status 1 and
		// 3 both show progress and differ only in the resume or pause label. An unmatched status
		// leaves the row as it was.
		switch (status) {
		case 0:
			nameView.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the layout space, so swapping the name and detail
			// views does not shift the row.
			detailView.setVisibility(View.INVISIBLE);
			actionButton.setText(R.string.download);
			actionButton.setTextColor(Color.WHITE);
			actionButton.setBackgroundResource(R.drawable.app_list_item_download_button);
			break;
		case 1:
			nameView.setVisibility(View.INVISIBLE);
			detailView.setVisibility(View.VISIBLE);
			// Progress is read from the download manager on each call, so a redraw after an action
			// shows the latest value.
			progressView.setProgress(AppDownloadManager.getInstance().getProgress(appModel));
			actionButton.setText(R.string.app_download_resume);
			actionButton.setTextColor(Color.rgb(0x47, 0x47, 0x57));
			actionButton.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		case 2:
			nameView.setVisibility(View.VISIBLE);
			detailView.setVisibility(View.INVISIBLE);
			actionButton.setText(R.string.app_install);
			actionButton.setTextColor(Color.rgb(0x47, 0x47, 0x57));
			actionButton.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		case 3:
			nameView.setVisibility(View.INVISIBLE);
			detailView.setVisibility(View.VISIBLE);
			progressView.setProgress(AppDownloadManager.getInstance().getProgress(appModel));
			actionButton.setText(R.string.app_download_pause);
			actionButton.setTextColor(Color.rgb(0x47, 0x47, 0x57));
			actionButton.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		case 4:
			nameView.setVisibility(View.VISIBLE);
			detailView.setVisibility(View.INVISIBLE);
			actionButton.setText(R.string.download);
			actionButton.setTextColor(Color.WHITE);
			actionButton.setBackgroundResource(R.drawable.app_list_item_download_button);
			break;
		case 5:
			nameView.setVisibility(View.VISIBLE);
			detailView.setVisibility(View.INVISIBLE);
			actionButton.setText(R.string.app_open);
			actionButton.setTextColor(Color.rgb(0x47, 0x47, 0x57));
			actionButton.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		}
	}

	public AppModel appModel;
	public ImageView iconView;
	public TextView nameView;
	public TextView sizeView;
	public View detailView;
	public ProgressView progressView;
	public Button actionButton;

	final AppListActivity appListActivity;
}
