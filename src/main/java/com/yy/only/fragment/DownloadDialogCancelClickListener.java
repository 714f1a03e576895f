/*
 * Handles the download dialog's close button by cancelling the wrapped Dialog, which fires any
 * cancel listener set on it, such as DownloadCancelListener.
 */
package com.yy.only.fragment;

import android.view.View;

final class DownloadDialogCancelClickListener implements View.OnClickListener
{
	DownloadDialogCancelClickListener(DownloadProgressDialog dialog, final OnlineThemeListFragment fragment)
	{
		this.dialog = dialog;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dialog.cancel();
	}

	private final DownloadProgressDialog dialog;
	private final OnlineThemeListFragment fragment;
}
