/*
 * Holds what a text element needs to be drawn again: the string, its size ratio and alpha,
 * typeface id, fill, border and shadow colours, shadow angle and radius, alignment, fill gradient,
 * shader resource index, background and shimmer image paths, and the vertical flag. Placement
 * comes from ViewModel. Gson writes and reads the model through StageModel.ElementModelAdapter.
 */
package com.yy.only.diy.model;

/**
 * Saved state of a text element (type 2).
 */
public class TextElementModel extends ViewModel {
	/**
	 * Gson stores each field under its own name. Renaming a field changes its JSON key, and stages
	 * saved before the rename would no longer fill it.
	 */
	private String text;

	private float textSizeRatio;

	private float textAlpha;

	private int typefaceId;

	private int textFillColor;

	private int textBorderColor;

	private int textShadowColor;

	private int textShadowDegree;

	private float textShadowRadius;

	private int textAlignment;

	private int fillGradient;

	private int bitmapShaderResourceIndex;

	private String bgImagePath;

	private String shimmerImagePath;

	private boolean bgIsGradient;

	/**
	 * Defaults to false, so a saved element without this key reads back horizontal.
	 */
	private boolean textOrientationVertical;

	public TextElementModel() {
		// 2 is the type that StageModel.ElementModelAdapter reads back as this class. No version
		// is set here, so it stays as Model leaves it.
		super(2);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public float getTextSizeRatio() {
		return textSizeRatio;
	}

	public void setTextSizeRatio(float textSizeRatio) {
		this.textSizeRatio = textSizeRatio;
	}

	public float getTextAlpha() {
		return textAlpha;
	}

	public void setTextAlpha(float textAlpha) {
		this.textAlpha = textAlpha;
	}

	public int getTypefaceId() {
		return typefaceId;
	}

	public void setTypefaceId(int typefaceId) {
		this.typefaceId = typefaceId;
	}

	public int getTextFillColor() {
		return textFillColor;
	}

	public void setTextFillColor(int textFillColor) {
		this.textFillColor = textFillColor;
	}

	public int getTextBorderColor() {
		return textBorderColor;
	}

	public void setTextBorderColor(int textBorderColor) {
		this.textBorderColor = textBorderColor;
	}

	public int getTextShadowColor() {
		return textShadowColor;
	}

	public void setTextShadowColor(int textShadowColor) {
		this.textShadowColor = textShadowColor;
	}

	public int getTextShadowDegree() {
		return textShadowDegree;
	}

	public void setTextShadowDegree(int textShadowDegree) {
		this.textShadowDegree = textShadowDegree;
	}

	public float getTextShadowRadius() {
		return textShadowRadius;
	}

	public void setTextShadowRadius(float textShadowRadius) {
		this.textShadowRadius = textShadowRadius;
	}

	public int getTextAlignment() {
		return textAlignment;
	}

	public void setTextAlignment(int textAlignment) {
		this.textAlignment = textAlignment;
	}

	public void setFillGradient(int fillGradient) {
		this.fillGradient = fillGradient;
	}

	public int getBitmapShaderResourceIndex() {
		return bitmapShaderResourceIndex;
	}

	public void setBitmapShaderResourceIndex(int bitmapShaderResourceIndex) {
		this.bitmapShaderResourceIndex = bitmapShaderResourceIndex;
	}

	public String getBgImagePath() {
		return bgImagePath;
	}

	public void setBgImagePath(String bgImagePath) {
		this.bgImagePath = bgImagePath;
	}

	public boolean getBgIsGradient() {
		return bgIsGradient;
	}

	public void setBgIsGradient(boolean bgIsGradient) {
		this.bgIsGradient = bgIsGradient;
	}

	public boolean isTextOrientationVertical() {
		return textOrientationVertical;
	}

	public void setTextOrientationVertical(boolean textOrientationVertical) {
		this.textOrientationVertical = textOrientationVertical;
	}

	public String getShimmerImagePath() {
		return shimmerImagePath;
	}
}
