/*
 * Handles the update check started by the force-update click: on status 0 it downloads the package
 * or installs one already downloaded, otherwise it closes the dialog and may show a toast.
 */
package com.yy.only.fragment;

import android.view.View;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.yy.only.tokyoghoul6.R;

import java.io.File;

final class UpdateResponseListener implements UmengUpdateListener {
	final ForceUpdateClickListener owner;
	
	UpdateResponseListener(ForceUpdateClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public final void onUpdateReturned(int status, UpdateResponse info) {
		// Nothing happens when the fragment is detached, not even closing the dialog.
		if (owner.fragment.isAdded()) {
			if (status == 0) {
				File file = UmengUpdateAgent.downloadedFile(owner.fragment.getActivity(), info);
				// No downloaded file yet: the download starts and the button is swapped for the
				// progress text at 0%, which the download listener then updates.
				if (file == null) {
					UmengUpdateAgent.startDownload(owner.fragment.getActivity(), info);

					owner.progressText.setVisibility(View.VISIBLE);
					owner.buttonView.setVisibility(View.INVISIBLE);
					owner.progressText.setText("0%");
				} else {
					owner.dialog.dismiss();

					UmengUpdateAgent.startInstall(owner.fragment.getActivity(), file);
				}
			} else {
				owner.dialog.dismiss();

				if (status == 1) {
					Toast.makeText(owner.fragment.getActivity(), owner.fragment.getString(R.string.upgrade_package_no_update), Toast.LENGTH_SHORT).show();
				} else if (status == 3) {
					Toast.makeText(owner.fragment.getActivity(), owner.fragment.getString(R.string.upgrade_package_timeout), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
