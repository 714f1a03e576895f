/*
 * Holds the background element's saved values under element type 8: a kind code, a resource index,
 * an image path and a tile flag. Each value is written and read through accessors that do no
 * checks.
 */
package com.yy.only.diy.model;

/**
 * Saved state of the background element (type 8).
 */
public class BackgroundElementModel extends ViewModel {
	private int backgroundType;

	private int resourceIndex;

	private String imagePath;

	private boolean tileMode;

	public BackgroundElementModel() {
		super(8);
	}

	public int getBackgroundType() {
		return backgroundType;
	}

	public void setBackgroundType(int backgroundType) {
		this.backgroundType = backgroundType;
	}

	public void setResourceIndex(int resourceIndex) {
		this.resourceIndex = resourceIndex;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public boolean getTileMode() {
		return tileMode;
	}

	public void setTileMode(boolean tileMode) {
		this.tileMode = tileMode;
	}
}
