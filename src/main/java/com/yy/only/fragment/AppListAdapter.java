/*
 * Supplies the discovery fragment's appList to a list view, one row per AppModel. Each row is
 * inflated once, with an AppDownloadButtonHolder of its child views stored as the view's tag, and
 * is then recycled. Each bind fills in the name, size and download state, and attaches a new
 * AppActionClickListener that shares the same holder and model.
 */
package com.yy.only.fragment;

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
import com.yy.only.tokyoghoul6.R;
import com.yy.only.theme.AppDownloadManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.FitScaleFrameLayout;
import com.yy.only.view.ProgressView;

final class AppListAdapter extends BaseAdapter {
	AppListAdapter(DiscoveryFragment discoveryfragment) {
		fragment = discoveryfragment;
	}

	public final int getCount() {
		return fragment.appList.size();
	}

	public final Object getItem(int i) {
		// Items are just their positions. Callers read the models from the fragment's appList.
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(final int position, View view,
			ViewGroup viewgroup) {
		AppDownloadButtonHolder holder;
		if (view == null) {
			FitScaleFrameLayout fitscaleframelayout = (FitScaleFrameLayout) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.app_list_item_new,
		viewgroup, false);
			fitscaleframelayout.setFitWidth(true);
			// Rows keep an 86:35 shape, sized from their width.
			fitscaleframelayout.setAspectRatio(86, 35);
			holder = new AppDownloadButtonHolder(fragment);
			holder.iconView = (ImageView) fitscaleframelayout.findViewById(R.id.app_image);
			holder.actionText = (TextView) fitscaleframelayout.findViewById(R.id.app_name);
			holder.titleText = (TextView) fitscaleframelayout.findViewById(R.id.app_size);
			holder.progressContainer = fitscaleframelayout.findViewById(R.id.app_download_detail);
			holder.progressView = (ProgressView) fitscaleframelayout.findViewById(R.id.app_download_progress);
			holder.actionButton = (Button) fitscaleframelayout.findViewById(R.id.app_action);
			fitscaleframelayout.setTag(holder);
			view = fitscaleframelayout;
		} else {
			holder = (AppDownloadButtonHolder) view.getTag();
		}
		final AppModel model = (AppModel) fragment.appList.get(position);
		String bgImage = model.getAppBgImage();
		// Reload the image only when the recycled view showed another app.
		if ((holder.appModel == null || !holder.appModel.getPackageName().equals(model.getPackageName()))
						&& !TextUtils.isEmpty(bgImage)) {
			// Clearing to a transparent color first stops a recycled row from showing the previous
			// app's image while the new one loads. The cache file is named by the URL's hash under
			// the image cache dir.
			holder.iconView.setImageDrawable(new ColorDrawable(0));
			fragment.imageLoader.loadImage(holder.iconView, null, bgImage, PathUtils.getImageCacheDir()
					+ bgImage.hashCode(), true);
		}
		// This must come after the image check, because that check compares against the model the
		// row showed before.
		holder.appModel = model;
		holder.actionText.setText(model.getAppName());
		// The size in bytes is shown in megabytes to two decimals, so 5,242,880 bytes gives
		// 5.00MB.
		holder.titleText.setText(String.format("%.2fMB", Double.valueOf(
				1.0 * model.getAppSize()
				/ 1024D / 1024D)));
		holder.updateButtonState(model, AppDownloadManager.getInstance()
				.getStatus(model));
		// A new listener is set on every bind so a recycled button acts on this row's model and
		// not an earlier one.
		holder.actionButton.setOnClickListener(new AppActionClickListener(this, holder, model));
		return view;
	}

	final DiscoveryFragment fragment;
}
