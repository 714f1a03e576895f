/*
 * Deletes the theme at the parent's stored position, then closes the dialog.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

import com.yy.only.diy.model.ThemePackageModel;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteThemeClickListener parent;

	ConfirmDeleteListener(DeleteThemeClickListener listener) {
		parent = listener;
	}

	@Override
	public final void onClick(DialogInterface d, int which) {
		// The bounds check skips the delete if the list has shrunk since the dialog opened.
		if (parent.position < parent.fragment.themeList.size()) {
			MyFragment.deleteTheme((ThemePackageModel) parent.fragment.themeList.get(parent.position));
		}
		d.dismiss();
	}
}
