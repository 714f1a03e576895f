package com.yy.only.ad.model;

/**
 * A banner that shows an online wallpaper; banner type 4.
 */
public class WallpaperModel extends AdModel {
	private String url;

	/**
	 * Stored exactly as set; nothing here applies or checks a unit.
	 */
	private long date;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}
}
