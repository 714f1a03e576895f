package com.yy.only.ad.model;

/**
 * A banner that opens a topic (a theme type) of the theme store; banner type 1.
 */
public class ThemeTopicAdModel extends AdModel {
	/**
	 * The theme type the topic opens, kept beside the name shown for it; neither is checked.
	 */
	private int themeTopicType;

	private String themeTopicName;

	public int getThemeTopicType() {
		return themeTopicType;
	}

	public String getThemeTopicName() {
		return themeTopicName;
	}

	public void setThemeTopicType(int themeTopicType) {
		this.themeTopicType = themeTopicType;
	}

	public void setThemeTopicName(String themeTopicName) {
		this.themeTopicName = themeTopicName;
	}
}
