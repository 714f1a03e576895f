/*
 * Holds the views of one app-download list row along with its bound app model. It repaints the
 * action button and the progress area from a numeric download state. Callers fill the public view
 * fields before calling updateButtonState. The method reads progress from the AppDownloadManager
 * singleton only in the two states that show the progress bar.
 */
package com.yy.only.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.ad.model.AppModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.theme.AppDownloadManager;
import com.yy.only.view.ProgressView;

final class AppDownloadButtonHolder {
	public TextView actionText;
	public TextView titleText;
	public ImageView iconView;
	public ProgressView progressView;
	public Button actionButton;
	public View progressContainer;
	public AppModel appModel;

	final DiscoveryFragment discoveryFragment;

	AppDownloadButtonHolder(DiscoveryFragment fragment) {
		this.discoveryFragment = fragment;
	}

	// state is the app's download state code; unknown codes leave the views unchanged
	public final void updateButtonState(AppModel model, int state) {
		// States 0 and 4 show the same white download button, 3 and 1 swap the text label for the
		// progress bar, and 2 and 5 show install or open on the grey button.
		switch (state) {
		case 0:
			actionText.setVisibility(View.VISIBLE);
			progressContainer.setVisibility(View.INVISIBLE);
			actionButton.setText(R.string.download);
			actionButton.setTextColor(Color.WHITE);
			actionButton.setBackgroundResource(R.drawable.app_list_item_download_button);
			break;
		case 4:
			actionText.setVisibility(View.VISIBLE);
			progressContainer.setVisibility(View.INVISIBLE);
			actionButton.setText(R.string.download);
			actionButton.setTextColor(Color.WHITE);
			actionButton.setBackgroundResource(R.drawable.app_list_item_download_button);
			break;
		case 3:
			actionText.setVisibility(View.INVISIBLE);
			progressContainer.setVisibility(View.VISIBLE);
			// Progress is re-read from the manager on each call rather than cached in the holder.
			progressView.setProgress(AppDownloadManager.getInstance().getProgress(model));
			actionButton.setText(R.string.app_download_pause);
			// The colour rgb(71, 71, 87) is the dark grey shared by the pause, resume, install and
			// open labels, paired with the plain item background.
			actionButton.setTextColor(Color.rgb(71, 71, 87));
			actionButton.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		case 1:
			actionText.setVisibility(View.INVISIBLE);
			progressContainer.setVisibility(View.VISIBLE);
			progressView.setProgress(AppDownloadManager.getInstance().getProgress(model));
			actionButton.setText(R.string.app_download_resume);
			actionButton.setTextColor(Color.rgb(71, 71, 87));
			actionButton.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		case 2:
			actionText.setVisibility(View.VISIBLE);
			progressContainer.setVisibility(View.INVISIBLE);
			actionButton.setText(R.string.app_install);
			actionButton.setTextColor(Color.rgb(71, 71, 87));
			actionButton.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		case 5:
			actionText.setVisibility(View.VISIBLE);
			progressContainer.setVisibility(View.INVISIBLE);
			actionButton.setText(R.string.app_open);
			actionButton.setTextColor(Color.rgb(71, 71, 87));
			actionButton.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		default:
			break;
		}
	}
}
