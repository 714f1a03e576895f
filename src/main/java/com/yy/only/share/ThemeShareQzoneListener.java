/*
 * Qzone button handler. It starts the thumbnail download or an immediate Qzone share, then
 * dismisses the share dialog at once while any download continues.
 */
package com.yy.only.share;

import android.view.View;

/*package*/ final class ThemeShareQzoneListener implements View.OnClickListener {

	/*package*/ final ThemeShareDialog owner;

	/*package*/ ThemeShareQzoneListener(ThemeShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.downloadAndShareToQzone();
		owner.dialog.dismiss();
	}

}
