/*
 * Parses a JSON ad list with ServerApi.parseAdList and stores it in AdManager slot 0. AppAdModel
 * entries are dropped first when AppUtils.isAnzhiChannel() is true. The flow mirrors
 * BannerAdCallback, which uses slot 1 and adds a red-dot check.
 */
package com.yy.only.activity;

import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.AppAdModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.utils.AdManager;
import com.yy.only.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

final class FeedAdCallback extends com.duowan.mobile.netroid.p {
	final MyActivity activity;

	FeedAdCallback(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Object response) {
		JSONObject jsonObject = (JSONObject) response;
		ArrayList<AdModel> ads = ServerApi.parseAdList(jsonObject);
		ArrayList<AdModel> filters = new ArrayList<AdModel>();
		if (AppUtils.isAnzhiChannel()) {
			for (AdModel ad : ads) {
				if (!(ad instanceof AppAdModel)) {
					filters.add(ad);
				}
			}
		} else {
			filters.addAll(ads);
		}
		AdManager.getInstance().setAds(0, filters);
	}

}
