/*
 * Listener for the provider request made by ThirdPartyFontManager.whenLoaded. The received JSON
 * replaces the manager's appModels with only its AppAdModel entries and saves them as JSON in
 * preferences, where the manager's constructor reads them on the next start. b() blocks further
 * fetches until invalidate and then runs the caller's callback.
 */
package com.yy.only.utils;

import com.google.gson.Gson;
import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.AppAdModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.storage.PreferenceStore;

import org.json.JSONObject;

final class ProviderSyncListener
extends com.duowan.mobile.netroid.p {
	final ThirdPartyFontManager owner;
	final FinishCallback callback;

	ProviderSyncListener(ThirdPartyFontManager thirdPartyFontManager, FinishCallback finishCallback) {
		owner = thirdPartyFontManager;
		callback = finishCallback;
	}

	@Override
	public final void a(Object object) {
		JSONObject result = (JSONObject) object;
		owner.appModels.clear();
		for (AdModel model : ServerApi.parseAdList(result)) {
			if (model instanceof AppAdModel) {
				AppAdModel appModel = (AppAdModel) model;
				owner.appModels.add(appModel);
			}
		}

		PreferenceStore.putString("PREFERENCE_KEY_3RD_PARTY_TYPEFACE_PROVIDERS", new Gson().toJson(owner.appModels));
	}

	@Override
	public final void b() {
		owner.loaded = false;
		if (callback != null) {
			callback.onFinished();
		}
	}
}
