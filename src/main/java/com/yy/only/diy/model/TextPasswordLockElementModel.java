/*
 * Holds the text password lock's key labels in one array, with their colour and typeface, the
 * background and text size ratios, a shimmer resource index or image path, and the button colour.
 * ViewModel adds the placement.
 */
package com.yy.only.diy.model;

/**
 * Saved state of the text password lock (type 36): the key texts and their look.
 */
public class TextPasswordLockElementModel extends ViewModel {
	/**
	 * Not created here, so it stays null until setTexts runs or the JSON holds it. The getter
	 * returns the array itself, so changes made through it show in the model.
	 */
	private String[] texts;

	private int textColor;

	private int typefaceId;

	private float backgroundSizeRatio;

	private float textSizeRatio;

	private int shimmerResourceIndex;

	private String shimmerImagePath;

	private int buttonColor;

	public TextPasswordLockElementModel() {
		// 36 is one of the three types that StageModel.needsPassword checks, so a stage holding
		// this element requires the theme password.
		super(36);
	}

	public String[] getTexts() {
		return texts;
	}

	public void setTexts(String[] texts) {
		this.texts = texts;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getTypefaceId() {
		return typefaceId;
	}

	public void setTypefaceId(int typefaceId) {
		this.typefaceId = typefaceId;
	}

	public float getBackgroundSizeRatio() {
		return backgroundSizeRatio;
	}

	public void setBackgroundSizeRatio(float backgroundSizeRatio) {
		this.backgroundSizeRatio = backgroundSizeRatio;
	}

	public float getTextSizeRatio() {
		return textSizeRatio;
	}

	public void setTextSizeRatio(float textSizeRatio) {
		this.textSizeRatio = textSizeRatio;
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

	public int getButtonColor() {
		return buttonColor;
	}

	public void setButtonColor(int buttonColor) {
		this.buttonColor = buttonColor;
	}
}
