/*
 * Cancel listener tied to the list fragment whose onCancel does nothing, so cancelling the dialog
 * triggers no extra work here.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

final class ThemeDialogCancelListener implements DialogInterface.OnCancelListener {
	final OnlineThemeListFragment fragment;
	
	ThemeDialogCancelListener(OnlineThemeListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
