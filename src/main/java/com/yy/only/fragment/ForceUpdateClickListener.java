/*
 * Starts a forced app update when clicked, with the update agent's own popup turned off, and
 * shares this object's fragment, progress text, dialog and button with the two listeners it
 * registers.
 */
package com.yy.only.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;

final class ForceUpdateClickListener implements View.OnClickListener {
	final OnlineThemeListFragment fragment;
	final TextView progressText;
	final Dialog dialog;
	final View buttonView;
	
	ForceUpdateClickListener(OnlineThemeListFragment fragment, TextView progressText, Dialog dialog, View buttonView){
		this.fragment = fragment;
		this.progressText = progressText;
		this.dialog = dialog;
		this.buttonView = buttonView;
	}
	
	@Override
	public final void onClick(View v) {
		UmengUpdateAgent.setUpdateAutoPopup(false);

		// Listeners are registered before forceUpdate so its callbacks already reach this owner.
		UmengUpdateAgent.setDownloadListener(new DownloadProgressListener(this));
		UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));

		UmengUpdateAgent.forceUpdate(fragment.getActivity());
	}
}
