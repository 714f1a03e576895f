/*
 * Click listener that cancels the given dialog; cancel rather than dismiss means any cancel
 * listener registered on that dialog also runs.
 */
package com.yy.only.fragment;

import android.app.Dialog;
import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
	final OnlineThemeListFragment fragment;
	final Dialog dialog;
	
	CancelDialogClickListener(OnlineThemeListFragment fragment, Dialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
