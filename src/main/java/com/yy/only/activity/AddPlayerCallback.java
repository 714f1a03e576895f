/*
 * Handles the reply to a request that adds a player account. The response string is checked with
 * ServerApi.parsePlayerDetail, and a valid detail uploads the selected account and closes
 * LolPlayerChooseActivity with RESULT_OK.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.widget.Toast;

import com.duowan.mobile.netroid.NetroidError;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.common.OnlyApplication;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.remote.ServerApi;
import com.yy.only.theme.ToastManager;
import com.yy.only.utils.LolAccountUtils;

final class AddPlayerCallback extends com.duowan.mobile.netroid.p {
	final LolPlayerChooseActivity activity;
	
	AddPlayerCallback(LolPlayerChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Object response) {
		// The cast requires the request to deliver a String; the raw string, not the parsed
		// detail, is what gets uploaded below.
		String str = (String) response;
		// A null parse result keeps the activity open and only shows the long toast.
		if (ServerApi.parsePlayerDetail(str) == null) {
			ToastManager.getInstance().showToast(activity,
					R.string.no_player_info_be_fond, Toast.LENGTH_LONG);
		} else {
			MobclickAgent.onEvent(OnlyApplication.getInstance(), "lol_add_success");
            LolAccountUtils.uploadLolAccount(activity.selectedAccount, str, true);
			// The activity's own launch intent is sent back as the result data.
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}
	}

	@Override
	public final void a(NetroidError error) {
		ToastManager.getInstance().showToast(activity,
				R.string.lol_player_info_request_failed, Toast.LENGTH_LONG);
	}

	@Override
	public final void b() {
		activity.hideLoading();
	}

}
