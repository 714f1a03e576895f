package com.yy.only.ad.model;

/**
 * A banner that opens a course (a how-to page); banner type 5.
 */
public class CourseModel extends AdModel {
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
