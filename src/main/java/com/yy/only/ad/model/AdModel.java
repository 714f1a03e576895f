package com.yy.only.ad.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A banner of the store: its name, banner type (1 theme topic, 2 app, 3 activity, 4 wallpaper,
 * 5 course), image and id, and the channels and app versions it is meant for (comma separated
 * lists; none means all).
 */
public class AdModel implements Serializable {
	/**
	 * Keep this value when fields change, or objects serialized earlier no longer read back.
	 */
	private static final long serialVersionUID = 1L;

	private String adName;

	private int adType;

	private String adImageUrl;

	private int adId;

	private String[] channelList;

	private String[] versionList;

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public String getAdImageUrl() {
		return adImageUrl;
	}

	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public String[] getChannelList() {
		return channelList;
	}

	/**
	 * Takes one comma separated string, not an array; null or empty leaves the list null, which
	 * means all.
	 */
	public void setChannelList(String channels) {
		channelList = split(channels);
	}

	public String[] getVersionList() {
		return versionList;
	}

	public void setVersionList(String versions) {
		versionList = split(versions);
	}

	/**
	 * "a, b" gives {"a", "b"}; inner empty items stay ("a,,b" gives three), trailing ones are
	 * dropped ("a,b," gives two).
	 */
	private static String[] split(String list) {
		if (TextUtils.isEmpty(list)) {
			return null;
		}
		String[] items = list.split(",");
		for (int i = 0; i < items.length; i++) {
			items[i] = items[i].trim();
		}
		return items;
	}
}
