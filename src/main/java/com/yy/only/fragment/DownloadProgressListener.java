/*
 * Receives download progress for a forced update and writes it into the owner's progress text
 * while the fragment is added, e.g. 42 becomes "42%".
 */
package com.yy.only.fragment;

import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;
import com.yy.only.tokyoghoul6.R;

final class DownloadProgressListener implements UmengDownloadListener {
	final ForceUpdateClickListener owner;
	
	DownloadProgressListener(ForceUpdateClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public final void OnDownloadStart() {
	}

	@Override
	public final void OnDownloadUpdate(int progress) {
		if (owner.fragment.isAdded()) {
			owner.progressText.setText(progress + "%");
		}
	}

	@Override
	public final void OnDownloadEnd(int status, String msg) {
		// The dialog is dismissed for every status, even when the fragment is no longer added;
		// only status 0 shows the failure toast.
		owner.dialog.dismiss();

		if (status == 0) {
			if (owner.fragment.isAdded()) {
				Toast.makeText(owner.fragment.getActivity(), owner.fragment.getString(R.string.upgrade_package_failed), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
