/*
 * Carries one listed theme. MyFragment treats an empty smallThumbUrl as a theme on the device and
 * shows its local snapshot, and a set one as a cloud theme whose thumbnail it loads. Serializable
 * lets the model be written with Java serialization.
 */
package com.yy.only.diy.model;

import com.yy.only.diy.ThemeExtraInfo;

import java.io.Serializable;

/**
 * A theme package as the server lists it: ids, thumbnails, the zip to download and its size.
 */
public class ThemePackageModel implements Serializable {
	/**
	 * Serialization checks this value on reading, so changing it makes copies written earlier fail
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private long serverID;

	private String themeID;

	private String thumbUrl;

	private String smallThumbUrl;

	private String downloadUrl;

	private int size;

	/**
	 * Java serialization of this model throws NotSerializableException when extraInfo is set and
	 * its class is not Serializable.
	 */
	private ThemeExtraInfo extraInfo;

	private boolean isVip;

	private boolean isLol;

	public long getServerID() {
		return serverID;
	}

	public void setServerID(long serverID) {
		this.serverID = serverID;
	}

	public String getThemeID() {
		return themeID;
	}

	public void setThemeID(String themeID) {
		this.themeID = themeID;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getSmallThumbUrl() {
		return smallThumbUrl;
	}

	public void setSmallThumbUrl(String smallThumbUrl) {
		this.smallThumbUrl = smallThumbUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public ThemeExtraInfo getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(ThemeExtraInfo extraInfo) {
		this.extraInfo = extraInfo;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setIsVip(boolean isVip) {
		this.isVip = isVip;
	}

	public boolean isLol() {
		return isLol;
	}

	public void setIsLol(boolean isLol) {
		this.isLol = isLol;
	}
}
