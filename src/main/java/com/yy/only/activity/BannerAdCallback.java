/*
 * Stores a parsed ad list in AdManager slot 1, then may light the discovery red dot. When
 * AppUtils.isAnzhiChannel() is true, AppAdModel entries are dropped before storing.
 */
package com.yy.only.activity;

import com.yy.only.ad.model.ActivityAdModel;
import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.AppAdModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.remote.ServerApi;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.utils.AdManager;
import com.yy.only.utils.AppUtils;
import com.yy.only.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class BannerAdCallback extends com.duowan.mobile.netroid.p {
	final MyActivity activity;

	BannerAdCallback(MyActivity activity) {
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
		AdManager.getInstance().setAds(1, filters);
		
		// Only in Chinese locales, the list is read back from AdManager. The first ActivityAdModel
		// whose name exactly equals the activity_banner_ad_name string decides the dot.
		if (LanguageUtils.isChinese()) {
			String targetName = activity.getString(R.string.activity_banner_ad_name);
			List<AdModel> lists = AdManager.getInstance().getAds(1);
			if (lists == null) {
				return;
			}
			for (AdModel ad : lists) {
				if (ad instanceof ActivityAdModel) {
					if (ad.getAdName().compareTo(targetName) == 0) {
						// The boolean preference is keyed by that ad name and defaults to false,
						// so the dot shows whenever no true value is stored under it.
						if (!PreferenceStore.getBoolean(targetName, false)) {
							activity.showDiscoveryRedDot();
						}
						// The loop stops at the first name match, whether or not the dot was
						// shown.
						break;
					}
				}
			}
		}
	}

}
