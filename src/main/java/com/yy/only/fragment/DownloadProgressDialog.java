/*
 * Builds a titleless Dialog from the theme_typefaces_download_dialog layout and keeps references
 * to its parts, so callers can switch it between a confirmation mode with action buttons and a
 * progress mode. ThemeDownloadTask fills in the hint text and wires the buttons. setProgress
 * switches to progress mode and shows either a percentage or the completion view.
 */
package com.yy.only.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

final class DownloadProgressDialog {
	Dialog dialog;
	TextView progressText;
	View actionContainer;
	TextView hintMessage;
	View cancelButton;
	TextView confirmButton;
	View closeButton;
	View completeView;

	public
	DownloadProgressDialog(final OnlineThemeListFragment fragment, Context context) {
		this.fragment = fragment;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Outside touches do not dismiss the dialog, so it closes through its own controls or the
		// back key.
		dialog.setCanceledOnTouchOutside(false);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.theme_typefaces_download_dialog, null);
		dialog.setContentView(view);
		// The width is the smaller of the screen width minus 50 pixels and the common_popup_width
		// dimension, so narrow screens keep a margin.
		dialog.getWindow().setLayout(Math.min(ScreenUtils.getScreenWidth() - 50, context.getResources().getDimensionPixelSize(R.dimen.common_popup_width)),
				LayoutParams.WRAP_CONTENT);

		progressText = (TextView) view.findViewById(R.id.typeface_progress);
		actionContainer = view.findViewById(R.id.action_container);
		hintMessage = (TextView) view.findViewById(R.id.hint_message);
		cancelButton = view.findViewById(R.id.cancel);
		confirmButton = (TextView) view.findViewById(R.id.confirm);
		closeButton = view.findViewById(R.id.close);
		completeView = view.findViewById(R.id.download_complete);

		confirmButton.setTypeface(null, Typeface.BOLD);

		closeButton.setOnClickListener(new DownloadDialogCancelClickListener(this, fragment));

		// With 0 and 100, the mapping in setProgress leaves input values unchanged.
		minProgress = 0;
		maxProgress = 100;
	}

	public void setProgress(int progress) {
		closeButton.setVisibility(View.VISIBLE);
		actionContainer.setVisibility(View.INVISIBLE);

		// Maps a 0–100 input into the minProgress..maxProgress range; with the defaults, an input
		// of 40 gives 100 * 40 / 100 + 0 = 40.
		progress = (maxProgress - minProgress) * progress / 100 + minProgress;

		// Any value of 100 or more shows the completion view instead of the percentage text.
		if (progress >= 100) {
			progressText.setVisibility(View.INVISIBLE);
			completeView.setVisibility(View.VISIBLE);
		} else {
			progressText.setVisibility(View.VISIBLE);
			completeView.setVisibility(View.INVISIBLE);
			progressText.setText(progress + "%");
		}
	}

	private final OnlineThemeListFragment fragment;
	private int minProgress;
	private int maxProgress;
}
