/*
 * On click, opens a confirmation dialog for deleting the theme at a fixed list position.
 * ConfirmDeleteListener performs the delete and CancelDeleteListener only closes the dialog.
 */
package com.yy.only.fragment;

import android.view.View;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.TextMessageDialog;

final class DeleteThemeClickListener implements View.OnClickListener {

	final MyFragment fragment;

	/**
	 * Index into themeList fixed at creation; ConfirmDeleteListener bounds-checks it before use.
	 */
	final int position;

	DeleteThemeClickListener(MyFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		TextMessageDialog dialog = new TextMessageDialog(fragment.getActivity());
		dialog.setMessage(fragment.getString(R.string.delete_theme_tips));
		dialog.setPositiveButton(fragment.getString(R.string.delete), new ConfirmDeleteListener(this));
		dialog.setNegativeButton(fragment.getString(R.string.cancel), new CancelDeleteListener(this)).setButtonStyle(1);
		dialog.getDialog().show();
	}
}
