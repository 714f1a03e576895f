/*
 * Feeds the activity's appModels list to a ListView, recycling row views through an
 * AppListViewHolder kept in the view tag. Each bind loads the app's background image only when the
 * row now shows a different package. It then fills the name and size, sets the action button from
 * the current download status, and attaches a fresh click listener for that holder and model.
 */
package com.yy.only.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.ad.model.AppModel;
import com.yy.only.theme.AppDownloadManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.FitScaleFrameLayout;
import com.yy.only.view.ProgressView;

final class AppListAdapter extends BaseAdapter {

	AppListAdapter(AppListActivity appListActivity) {
		this.appListActivity = appListActivity;
	}

	@Override
	public int getCount() {
		return appListActivity.appModels.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the AppModel; the model is read from appModels instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppListViewHolder holder = null;
		if (convertView == null) {
			FitScaleFrameLayout layout = (FitScaleFrameLayout) LayoutInflater.from(appListActivity).inflate(R.layout.app_list_item_new, parent, false);
			layout.setAutoFit(false);
			layout.setAspectRatio(86, 35);
			holder = new AppListViewHolder(appListActivity);
			holder.iconView = (ImageView) layout.findViewById(R.id.app_image);
			holder.nameView = (TextView) layout.findViewById(R.id.app_name);
			holder.sizeView = (TextView) layout.findViewById(R.id.app_size);
			holder.detailView = layout.findViewById(R.id.app_download_detail);
			holder.progressView = (ProgressView) layout.findViewById(R.id.app_download_progress);
			holder.actionButton = (Button) layout.findViewById(R.id.app_action);
			layout.setTag(holder);
			convertView = layout;
		} else {
			holder = (AppListViewHolder) convertView.getTag();
		}
		final AppModel appModel = appListActivity.appModels.get(position);
		//load image
		String appBgImage = appModel.getAppBgImage();
		// Skipped when the holder already shows the same package, so rebinding does not reload the
		// image; an empty image path also skips loading.
		if ((holder.appModel == null || !holder.appModel.getPackageName().equals(appModel.getPackageName())) && !TextUtils.isEmpty(appBgImage)) {
			// Blanks the icon first so a recycled row does not show the previous app's image while
			// the new one loads.
			holder.iconView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
			appListActivity.imageLoader.loadImage(holder.iconView, null, appBgImage, PathUtils.getImageCacheDir() + appBgImage.hashCode(), true);
		}
		holder.appModel = appModel;
		holder.nameView.setText(appModel.getAppName());
		// Converts bytes to megabytes with two decimals: for example, 5242880 / 1024 / 1024 gives
		// 5.00MB. The 1d factor makes the division floating-point.
		holder.sizeView.setText(String.format("%.2fMB", 1d * appModel.getAppSize() / 1024 / 1024));
		holder.updateActionState(appModel, AppDownloadManager.getInstance().getStatus(appModel));
		holder.actionButton.setOnClickListener(new AppListActionClickListener(this, holder, appModel));
		return convertView;
	}

	final AppListActivity appListActivity;
}
