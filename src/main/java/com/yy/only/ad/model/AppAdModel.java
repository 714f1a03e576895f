package com.yy.only.ad.model;

/**
 * A banner that offers an app; banner type 2.
 */
public class AppAdModel extends AdModel {
	/**
	 * Serialized along with the banner, so AppModel has to stay Serializable.
	 */
	private AppModel appModel;

	public AppModel getAppModel() {
		return appModel;
	}

	public void setAppModel(AppModel appModel) {
		this.appModel = appModel;
	}
}
