/*
 * Downloads and installs an online theme package plus any fonts it needs, as a state machine in
 * runStateMachine. Asynchronous steps (font list request, package download, font downloads, the
 * confirmation dialog) set refresh to leave the loop; their listeners later set state and call
 * runStateMachine again, while synchronous steps loop straight on. Listeners read stopped and
 * userCancelled to ignore late callbacks. A run ends in state 9 after onSuccess or onFailure,
 * chosen by whether installation succeeded.
 */
package com.yy.only.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.stage.StageFileCleaner;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.theme.ThemeManager;
import com.yy.only.utils.Logger;
import com.yy.only.utils.NetworkManager;
import com.yy.only.utils.PathUtils;

import java.util.ArrayList;
import java.util.Set;

final class ThemeDownloadTask
{
	public ThemeDownloadTask(OnlineThemeListFragment fragment, ThemePackageModel themePackage, Runnable onCancel, Runnable onFailure, Runnable onSuccess)
	{
		this.fragment = fragment;
		stopped = false;
		userCancelled = false;
		installed = false;

		this.themePackage = themePackage;
		this.onCancel = onCancel;
		this.onFailure = onFailure;
		this.onSuccess = onSuccess;
	}

	/**
	 * Sets stopped first so any later callback is ignored, cancels whichever requests are in
	 * flight and runs onCancel; it does not move the state machine, so neither onSuccess nor
	 * onFailure runs from here.
	 */
	public void cancel()
	{
		stopped = true;

		if (downloadRequest != null)
		{
			downloadRequest.d();
			downloadRequest = null;
		}

		if (fontRequest != null)
		{
			fragment.typefaceManager.cancelDownload(currentFontId);
			fontRequest = null;
		}

		if (onCancel != null)
		{
			onCancel.run();
		}
	}

	/**
	 * Begins at state 0; calling it again restarts the machine from the font list request.
	 */
	public void start()
	{
		state = 0;
		runStateMachine();
	}

	/**
	 * Each pass handles the current state, and the loop exits when a step has started async work
	 * (refresh) or the end state is reached. A success path with no fonts to fetch runs 0, then
	 * async 1, then an async download, then 2, 5, 6, 8, 9.
	 */
	void runStateMachine()
	{
		final int state_start = 0;
		final int state_init = 1;
		final int state_entity_downloaded = 2;
		final int state_failed = 3;
		final int state_install_failed = 4;
		final int state_check_typeface = 5;
		final int state_start_font_download = 6;
		final int state_font_download_failed = 7;
		final int state_complete = 8;
		final int state_end = 9;

		while (true)
		{
			boolean refresh = false;

			switch (state)
			{
				case state_start:
					fragment.typefaceManager.requestFontList(new ThemeDownloadStartCallback(this));
					refresh = true;
					break;
				case state_init:
				{
					// Use 10% as the estimation of the font size.
					int estimateTypefaceSize = 0;

					// Get the font size if possible.
					if (themePackage.getExtraInfo() != null)
					{
						// With extra info, the estimate is the fragment's total for the listed
						// typeface ids; otherwise it is 10% of the package size, so 1000000 bytes
						// gives 100000.
						estimateTypefaceSize = fragment.getTypefacesSize(themePackage.getExtraInfo().typefaceIds);
					}
					else
					{
						estimateTypefaceSize = (int) (themePackage.getSize() * 0.1f);
					}

					// An estimate above the connection's threshold (3145728 on wifi, 512000
					// otherwise) is left out of expectedSize, so download progress is measured
					// against the package alone.
					boolean error = estimateTypefaceSize > (fragment.wifiConnected ? 3145728 : 512000);

					fragment.updateProgress(20);
					totalSize = themePackage.getSize();
					expectedSize = error ? 0 : estimateTypefaceSize;
					// A package already on disk skips the download and goes straight to
					// installation in state 2.
					if (OnlineThemeListFragment.isThemeDownloaded(themePackage.getThemeID()))
					{
						state = state_entity_downloaded;
					}
					else
					{
						String themeId = themePackage.getThemeID();
						String downloadUrl = themePackage.getDownloadUrl();
						ThemeDownloadListener listener = new ThemeDownloadListener(this, fragment.getActivity());

						// The listener later sets state 2 or 3 and re-enters the machine.
						downloadRequest = NetworkManager.enqueue(PathUtils.getThemeZipPath(themeId), downloadUrl, listener);
						refresh = true;
					}
				}
				break;
				case state_entity_downloaded:
					Logger.info("downloadsuccess");
					// installed records whether installation succeeded, which decides in state 8
					// between onSuccess and onFailure.
					if (!StageFileCleaner.install(themePackage, null))
					{
						state = state_install_failed;
					}
					else
					{
						installed = true;
						state = state_check_typeface;
					}
					break;
				// Download failure clears installed so that state 8 runs onFailure.
				case state_failed:
					installed = false;
					state = state_complete;
					Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.theme_download_fail), Toast.LENGTH_LONG).show();
					break;
				case state_install_failed:
					Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.theme_install_fail), Toast.LENGTH_LONG).show();
					state = state_complete;
					break;
				case state_check_typeface:
				{
					ThemeModel theme = ThemeManager.getInstance().loadTheme(themePackage.getThemeID());
					// A theme that cannot be loaded after install skips the font check but still
					// counts as installed, so onSuccess runs.
					if (theme == null)
					{
						state = state_complete;
						break;
					}

					// Collect typeface ids.
					Set<Integer> typefaceIdSet = theme.getStageModel().getTypefaceIdsSet();
					// If there is no typefaces, then jump to complete.
					if (typefaceIdSet == null || typefaceIdSet.isEmpty())
					{
						state = state_start_font_download;
						break;
					}

					ArrayList<Integer> typefaceIds = new ArrayList<Integer>();
					ArrayList<Integer> idsToDownload = new ArrayList<Integer>();
					typefaceIds.addAll(typefaceIdSet);
					int totalSize = 0;
					boolean cached = true;

					// Get all typefaces to be downloaded.
					for (int i = 0; i < typefaceIds.size(); ++i)
					{
						Integer fontId = typefaceIds.get(i);
						// Only fonts that are not already available are summed and queued; for
						// example, three fonts with one missing at 400000 bytes give a totalSize
						// of 400000 and one id to download.
						if (!fragment.typefaceManager.isFontAvailable(fontId))
						{
							totalSize += fragment.typefaceManager.getFontSize(fontId);
							idsToDownload.add(fontId);
							cached = false;
						}
					}

					// All fonts are downloaded.
					if (cached)
					{
						state = state_start_font_download;
						break;
					}

					int downloadThreshold = fragment.wifiConnected ? 3145728 : 512000;
					// Above the threshold the user is asked first: the dialog opens in
					// confirmation mode showing the size, confirm starts downloadFonts, and cancel
					// cancels the dialog, which runs DownloadCancelListener and moves the task to
					// state 8.
					if (totalSize > downloadThreshold)
					{
						fragment.updateProgress(100);
						fragment.createDownloadDialog();
						// Initialize dialog.
						fragment.downloadDialog.dialog.setOnCancelListener(new DownloadCancelListener(this));
						fragment.downloadDialog.dialog.show();
						// The size is divided by 1024 twice before formatting, so 4194304 bytes
						// becomes 4.0.
						String text = String.format(fragment.getActivity().getString(R.string.download_font_tips), totalSize / 1024.0f / 1024.0f);
						DownloadProgressDialog dialog = fragment.downloadDialog;
						dialog.actionContainer.setVisibility(View.VISIBLE);
						dialog.progressText.setVisibility(View.INVISIBLE);
						dialog.completeView.setVisibility(View.INVISIBLE);
						dialog.closeButton.setVisibility(View.INVISIBLE);
						dialog.hintMessage.setText(text);
						dialog.cancelButton.setOnClickListener(new DialogCancelClickListener(dialog, new DownloadDialogCancelTask(this)));
						dialog.confirmButton.setOnClickListener(new DialogConfirmClickListener(dialog, new FontDownloadConfirmTask(this, totalSize, idsToDownload)));
					}
					else
					{
						// Download the fonts.
						downloadFonts(totalSize, idsToDownload);
					}
					// Both branches continue asynchronously, so the loop exits; the font listeners
					// later set state 6 or 7.
					refresh = true;
				}
				break;
				// State 6 is reached after all fonts finish or when none are needed; it only leads
				// on to completion.
				case state_start_font_download:
					state = state_complete;
					break;
				// A font failure still ends in state 8 with installed true, so onSuccess runs
				// after the toast.
				case state_font_download_failed:
					Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.font_download_fail_tips), Toast.LENGTH_SHORT).show();
					state = state_complete;
					break;
				case state_complete:
					if (installed)
					{
						fragment.updateProgress(100);
					}
					if (installed)
					{
						if (onSuccess != null)
						{
							onSuccess.run();
						}
					}
					else
					{
						if (onFailure != null)
						{
							onFailure.run();
						}
					}
					state = state_end;
					break;
				// The end state does nothing; the check after the switch stops the loop.
				case state_end:
					break;
			}

			if (refresh || state == state_end)
			{
				break;
			}
		}
	}

	/**
	 * Posts the chain start to the main handler instead of running it inline, so it begins after
	 * the current call returns.
	 */
	void downloadFonts(int totalSize, final ArrayList<Integer> fontIdArray)
	{
		Handler mainHandler = OnlyApplication.getInstance().getMainHandler();
		mainHandler.post(new ThemeDownloadRetryTask(this, totalSize, fontIdArray));
	}

	final OnlineThemeListFragment fragment;
	/**
	 * Holds the current state number, 0 to 9; listeners write it before calling runStateMachine.
	 */
	int state;
	com.duowan.mobile.netroid.toolbox.e downloadRequest;
	com.duowan.mobile.netroid.toolbox.e fontRequest;
	int currentFontId;
	/**
	 * totalSize is the package size set in state 1; expectedSize is the estimated font bytes that
	 * package download progress adds to the file size, or 0 when the estimate is over the
	 * threshold.
	 */
	int totalSize;
	int expectedSize;
	/**
	 * stopped is set only by cancel; userCancelled is set by the dialog's cancel listener, and
	 * only the font callbacks check it.
	 */
	boolean stopped;
	boolean userCancelled;
	boolean installed;
	ThemePackageModel themePackage;
	Runnable onCancel;
	Runnable onFailure;
	Runnable onSuccess;
}
