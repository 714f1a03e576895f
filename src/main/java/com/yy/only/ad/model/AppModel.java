/*
 * Holds one app that a store banner offers: its name, package, icon, download link, size, short
 * and long texts, type code, background image and snapshot list. Each field is filled through a
 * setter. Only the name, package, download link, size and background image can be read back
 * through getters; the icon, both texts, the type code and the snapshots have setters only. A
 * fixed serialVersionUID lets it travel inside a serialized banner.
 */
package com.yy.only.ad.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An app offered for download: its package, store texts, icon, snapshots and size.
 */
public class AppModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String appName;

	private String packageName;

	private String appIconUrl;

	private String appDownloadUrl;

	private int appSize;

	private String appSimpleDesp;

	private String appDesp;

	private int appTypeCode;

	private String appBgImage;

	private ArrayList<String> appSnapshots;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setAppIconUrl(String appIconUrl) {
		this.appIconUrl = appIconUrl;
	}

	public String getAppDownloadUrl() {
		return appDownloadUrl;
	}

	public void setAppDownloadUrl(String appDownloadUrl) {
		this.appDownloadUrl = appDownloadUrl;
	}

	public int getAppSize() {
		return appSize;
	}

	public void setAppSize(int appSize) {
		this.appSize = appSize;
	}

	public void setAppSimpleDesp(String appSimpleDesp) {
		this.appSimpleDesp = appSimpleDesp;
	}

	public void setAppDesp(String appDesp) {
		this.appDesp = appDesp;
	}

	public void setAppTypeCode(int appTypeCode) {
		this.appTypeCode = appTypeCode;
	}

	public String getAppBgImage() {
		return appBgImage;
	}

	public void setAppBgImage(String appBgImage) {
		this.appBgImage = appBgImage;
	}

	/**
	 * The caller's list is stored as it is, not copied.
	 */
	public void setAppSnapshots(ArrayList<String> appSnapshots) {
		this.appSnapshots = appSnapshots;
	}
}
