/*
 * Stores the image password lock's look and its per-slot values under element type 37. Each shared
 * field holds one value for the whole lock. Each per-slot value sits in an array of SLOT_COUNT
 * entries that is read and written by slot index.
 */
package com.yy.only.diy.model;

/**
 * Saved state of the image password lock (type 37): the look shared by all slots and one value
 * per slot for each of its 12 slots. Version 1 stores the mono flags.
 */
public class ImagePasswordLockElementModel extends ViewModel {
	/**
	 * Every per-slot array is sized from this, so slot indexes run from 0 to 11. Any other index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static final int SLOT_COUNT = 12;

	private float imageSizeRatio;

	private float opacity;

	private float borderWidth;

	private int borderColor;

	private int multiColor;

	/**
	 * Slots start hidden and non-mono, with null paths and masks and 0 for shader colour and flag,
	 * until they are set.
	 */
	private boolean[] itemVisibility = new boolean[SLOT_COUNT];

	private String[] imagePath = new String[SLOT_COUNT];

	private boolean[] mono = new boolean[SLOT_COUNT];

	private int[] colorShader = new int[SLOT_COUNT];

	private int[] imageFlag = new int[SLOT_COUNT];

	private String[] maskPathString = new String[SLOT_COUNT];

	public ImagePasswordLockElementModel() {
		super(37);
		// Raised from Model's 0 so that a reader can tell this save carries the mono flags.
		version = 1;
	}

	public float getImageSizeRatio() {
		return imageSizeRatio;
	}

	public void setImageSizeRatio(float imageSizeRatio) {
		this.imageSizeRatio = imageSizeRatio;
	}

	public float getOpacity() {
		return opacity;
	}

	public void setOpacity(float opacity) {
		this.opacity = opacity;
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public int getMultiColor() {
		return multiColor;
	}

	public void setMultiColor(int multiColor) {
		this.multiColor = multiColor;
	}

	public boolean getItemVisibility(int slot) {
		return itemVisibility[slot];
	}

	public void setItemVisibility(int slot, boolean visible) {
		itemVisibility[slot] = visible;
	}

	public String getImagePath(int slot) {
		return imagePath[slot];
	}

	public void setImagePath(int slot, String path) {
		imagePath[slot] = path;
	}

	public boolean isMono(int slot) {
		return mono[slot];
	}

	public void setMono(int slot, boolean isMono) {
		mono[slot] = isMono;
	}

	public int getColorShader(int slot) {
		return colorShader[slot];
	}

	public void setColorShader(int slot, int color) {
		colorShader[slot] = color;
	}

	public int getImageFlag(int slot) {
		return imageFlag[slot];
	}

	public void setImageFlag(int slot, int flag) {
		imageFlag[slot] = flag;
	}

	public String getMaskPathString(int slot) {
		return maskPathString[slot];
	}

	public void setMaskPathString(int slot, String path) {
		maskPathString[slot] = path;
	}
}
