/*
 * When the update dialog closes, detaches the download and update listeners from the update agent
 * so later callbacks no longer reach this fragment's views, and keeps the auto popup off.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

import com.umeng.update.UmengUpdateAgent;

final class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {
	final OnlineThemeListFragment fragment;

	UpdateDialogDismissListener(OnlineThemeListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setDownloadListener(null);
		UmengUpdateAgent.setUpdateListener(null);
	}
}
