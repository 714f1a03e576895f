/*
 * Click handler for a dialog's confirm button that runs the supplied action; the dialog reference
 * is only stored.
 */
package com.yy.only.fragment;

import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener {

	DialogConfirmClickListener(DownloadProgressDialog dialog, Runnable action) {
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void onClick(View view) {

		// A null action makes the click do nothing.
		if (action != null) {
			action.run();
		}
	}

	private final DownloadProgressDialog dialog;
	private final Runnable action;
}
