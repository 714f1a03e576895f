/*
 * Holds the pattern lock's saved cell list and shared look under element type 32. The four look
 * values are plain numbers written and read through accessors.
 */
package com.yy.only.diy.model;

import java.util.ArrayList;

/**
 * Saved state of the pattern lock (type 32): the nine cells and their look.
 */
public class PatternLockElementModal extends ViewModel {
	/**
	 * This is null until setItemModels runs. The list passed in is kept as the same reference, and
	 * its length is not checked here.
	 */
	private ArrayList<PatternLockItemModel> itemModels;

	private float itemSizeRatio;

	private float borderWidth;

	private int borderColor;

	private int multiColor;

	public PatternLockElementModal() {
		super(32);
	}

	public ArrayList<PatternLockItemModel> getItemModels() {
		return itemModels;
	}

	public void setItemModels(ArrayList<PatternLockItemModel> itemModels) {
		this.itemModels = itemModels;
	}

	public float getItemSizeRatio() {
		return itemSizeRatio;
	}

	public void setItemSizeRatio(float itemSizeRatio) {
		this.itemSizeRatio = itemSizeRatio;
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
}
