/*
 * Click handler for the Qzone button of SimpleShareDialog; its only action is dismissing the
 * owner's dialog.
 */
package com.yy.only.share;

import android.view.View;

/*package*/final class SimpleShareQzoneListener implements View.OnClickListener {
	/*package*/final SimpleShareDialog owner;

	/*package*/SimpleShareQzoneListener(SimpleShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.dialog.dismiss();
	}
}
