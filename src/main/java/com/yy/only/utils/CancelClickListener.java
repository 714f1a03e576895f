/*
 * Click handler that cancels the dialog held by the given TextMessageDialog when its view is
 * tapped.
 */
package com.yy.only.utils;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final TextMessageDialog holder;

	CancelClickListener(TextMessageDialog textMessageDialog) {
		holder = textMessageDialog;
	}

	@Override
	public final void onClick(View view) {
		holder.dialog.cancel();
	}
}
