package com.yy.only.diy.model;

/**
 * A theme tag that a search can start from.
 */
public class ThemeTagModel {
	/**
	 * Both fields come from the server and are not checked here.
	 */
	private int tagId;

	private String tagName;

	public int getTagId() {
		return tagId;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
