/*
 * Cancel-button handler for ThemeShareDialog. It cancels rather than dismisses the dialog, so a
 * listener set through setOnCancelListener runs.
 */
package com.yy.only.share;

import android.view.View;

/*package*/ final class ThemeShareCancelListener implements View.OnClickListener {

	/*package*/ final ThemeShareDialog owner;

	/*package*/ ThemeShareCancelListener(ThemeShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.dialog.cancel();
	}

}
