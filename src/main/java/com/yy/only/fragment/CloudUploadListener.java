/*
 * Shows a short toast for each cloud upload outcome, failure or success.
 */
package com.yy.only.fragment;

import android.widget.Toast;

import com.yy.only.account.sync.UploadCallback;
import com.yy.only.tokyoghoul6.R;

final class CloudUploadListener implements UploadCallback {

	final MyFragment fragment;

	CloudUploadListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFailure() {
		// The isAdded check skips the toast once the fragment has detached, when getActivity can
		// no longer supply a context.
		if (fragment.isAdded())
			Toast.makeText(fragment.getActivity(), R.string.upload_cloud_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess() {
		if (fragment.isAdded())
			Toast.makeText(fragment.getActivity(), R.string.upload_cloud_succeed, 0).show();
	}
}
