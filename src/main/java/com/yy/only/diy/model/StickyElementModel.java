/*
 * Holds a sticker's look on top of the placement that ViewModel keeps: image path, opacity, mono
 * tint, image flag, border, multi-colour and mask. Width and height go in and come out as pixels
 * but are stored as fractions, so every caller must pass the stage dimension to both the setter
 * and the getter.
 */
package com.yy.only.diy.model;

/**
 * Saved state of a sticker element (type 16). The sticker size is kept as a fraction of the
 * stage so that it scales with the stage. Version 1 stores the mono flag.
 */
public class StickyElementModel extends ViewModel {
	private float stickyWidth;

	private float stickyHeight;

	private String imagePath;

	private int opacity;

	private boolean mono;

	private int colorShader;

	private int imageFlag;

	private float borderWidth;

	private int borderColor;

	private int multiColor;

	private String maskPathString;

	public StickyElementModel() {
		// 16 is the type that StageModel.ElementModelAdapter maps back to this class when it reads
		// JSON.
		super(16);
		// Version 1 lifts StageModel.getMinVersion to at least 1 for any stage that holds a
		// sticker.
		version = 1;
	}

	public void setStickyWidth(int width, int stageWidth) {
		// A zero stage width stores 0 rather than dividing by zero. For example, 270 px on a 1080
		// px stage stores 0.25.
		stickyWidth = stageWidth == 0 ? 0 : (float) width / stageWidth;
	}

	public int getStickyWidth(int stageWidth) {
		// Rounds back to whole pixels. A fraction of 0.25 on a 720 px stage gives 180, so a size
		// saved on one stage rescales to another.
		return Math.round(stickyWidth * stageWidth);
	}

	public void setStickyHeight(int height, int stageHeight) {
		stickyHeight = stageHeight == 0 ? 0 : (float) height / stageHeight;
	}

	public int getStickyHeight(int stageHeight) {
		return Math.round(stickyHeight * stageHeight);
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public boolean isMono() {
		return mono;
	}

	public void setMono(boolean mono) {
		this.mono = mono;
	}

	public int getColorShader() {
		return colorShader;
	}

	public void setColorShader(int colorShader) {
		this.colorShader = colorShader;
	}

	public int getImageFlag() {
		return imageFlag;
	}

	public void setImageFlag(int imageFlag) {
		this.imageFlag = imageFlag;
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

	public String getMaskPathString() {
		return maskPathString;
	}

	public void setMaskPathString(String maskPathString) {
		this.maskPathString = maskPathString;
	}
}
