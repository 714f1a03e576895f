/*
 * Holds one server font entry: id, name, thumbnail and download URLs and size. The fields are
 * filled through setters after the no-argument constructor, and each stays null or 0 until set.
 */
package com.yy.only.diy.model;

/**
 * A downloadable font as the server lists it.
 */
public class FontModel {
	private int id;

	private String name;

	private String thumbUrl;

	private String downloadUrl;

	private int size;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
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
}
