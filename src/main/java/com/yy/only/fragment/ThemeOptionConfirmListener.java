/*
 * Dialog button handler that starts buying the bound theme and then dismisses the dialog,
 * regardless of which button triggered it.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

import com.yy.only.diy.model.ThemePackageModel;

final class ThemeOptionConfirmListener implements DialogInterface.OnClickListener {
	final OnlineThemeListFragment fragment;
	final ThemePackageModel model;
	
	ThemeOptionConfirmListener(OnlineThemeListFragment fragment, ThemePackageModel model){
		this.fragment = fragment;
		this.model = model;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.buyTheme(model);

		dialog.dismiss();
	}
	
}
