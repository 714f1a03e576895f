/*
 * Click handler that SimpleShareDialog attaches to its close view; it only dismisses the owner's
 * dialog.
 */
package com.yy.only.share;

import android.view.View;

/*package*/final class SimpleShareCloseListener implements View.OnClickListener {
	/*package*/final SimpleShareDialog owner;

	/*package*/SimpleShareCloseListener(SimpleShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.dialog.dismiss();
	}
}
