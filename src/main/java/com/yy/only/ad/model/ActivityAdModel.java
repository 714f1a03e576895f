package com.yy.only.ad.model;

/**
 * A banner that opens a web page of an activity; banner type 3.
 */
public class ActivityAdModel extends AdModel {
	/**
	 * The page opened for this banner; stored exactly as set, with no check.
	 */
	private String activityUrl;

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}
}
