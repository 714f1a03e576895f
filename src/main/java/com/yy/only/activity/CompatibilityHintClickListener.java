/*
 * On click, records in preferences that the compatibility-hint setting was clicked and hides the
 * given hint view. It then opens the SafetyStewardGuideController guide with argument 100 and logs
 * a bannerClickCount analytics event.
 */
package com.yy.only.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.common.OnlyApplication;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.storage.PreferenceStore;

final class CompatibilityHintClickListener implements View.OnClickListener {
	final MyActivity activity;
	final View view;

	CompatibilityHintClickListener(MyActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		PreferenceStore.putBoolean("PREFS_KEY_DID_CLICK_SETTING_FOR_COMPATIBILITY_HINT", true);
		// INVISIBLE keeps the view's layout space, unlike GONE.
		view.setVisibility(View.INVISIBLE);
		SafetyStewardGuideController.showGuide(100);
		MobclickAgent.onEvent(OnlyApplication.getInstance(), "bannerClickCount");
	}

}
