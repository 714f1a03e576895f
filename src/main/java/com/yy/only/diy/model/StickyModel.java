package com.yy.only.diy.model;

/**
 * A downloadable sticker image as the server lists it.
 */
public class StickyModel {
	/**
	 * Both fields are filled as the server lists them and are not checked here.
	 */
	private int id;

	private String imageUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
