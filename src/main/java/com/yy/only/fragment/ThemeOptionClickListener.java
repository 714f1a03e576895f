/*
 * Dialog button handler that applies the bound theme and then dismisses the dialog; which button
 * was pressed is ignored, so any button it is attached to applies the theme.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

import com.yy.only.diy.model.ThemePackageModel;

final class ThemeOptionClickListener implements DialogInterface.OnClickListener {
	final OnlineThemeListFragment fragment;
	final ThemePackageModel model;

	ThemeOptionClickListener(OnlineThemeListFragment fragment, ThemePackageModel model){
		this.fragment = fragment;
		this.model = model;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.applyTheme(model);

		dialog.dismiss();
	}
	
}
