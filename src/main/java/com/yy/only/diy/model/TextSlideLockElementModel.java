/*
 * Holds the slide-text lock's label, typeface id, colour, a shimmer resource index or image path,
 * and a float text size. Placement comes from ViewModel.
 */
package com.yy.only.diy.model;

/**
 * Saved state of the slide-text lock (type 34).
 */
public class TextSlideLockElementModel extends ViewModel {
	private String text;

	private int typefaceId;

	private int color;

	private int shimmerResourceIndex;

	private String shimmerImagePath;

	private float textSize;

	public TextSlideLockElementModel() {
		// 34 maps back to this class in StageModel.ElementModelAdapter. StageModel.needsPassword
		// does not check this type.
		super(34);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getTypefaceId() {
		return typefaceId;
	}

	public void setTypefaceId(int typefaceId) {
		this.typefaceId = typefaceId;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setShimmerResourceIndex(int shimmerResourceIndex) {
		this.shimmerResourceIndex = shimmerResourceIndex;
	}

	public String getShimmerImagePath() {
		return shimmerImagePath;
	}

	public void setShimmerImagePath(String shimmerImagePath) {
		this.shimmerImagePath = shimmerImagePath;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
}
