/*
 * ThemeShareDialog.downloadAndShareToQzone passes this callback to NetworkManager.enqueue when the
 * theme thumbnail is not yet on disk. Its overrides do one of three things: share to Qzone through
 * the owner, show a network-error toast, or dismiss both the owner's progress dialog and its share
 * dialog.
 */
package com.yy.only.share;

import android.widget.Toast;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.tokyoghoul6.R;

/* package */ final class QzoneShareCallback extends com.duowan.mobile.netroid.p {

	/* package */ final ThemeShareDialog owner;

	/* package */ QzoneShareCallback(ThemeShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void a(Object response) {
		owner.shareImageToQzone();
	}

	@Override
	public final void a(NetroidError error) {
		Toast.makeText(owner.context, R.string.network_error_and_retry_later, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void b() {
		owner.progressDialog.dismiss();
		owner.dialog.dismiss();
	}

}
