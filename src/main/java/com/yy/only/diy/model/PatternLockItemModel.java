/*
 * Plain bean for one cell of a pattern lock: an image resource path, an int state, the mono flag
 * with its colour shader, a mask path and an image flag. Each field is reached only through its
 * getter and setter.
 */
package com.yy.only.diy.model;

/**
 * Saved state of one pattern lock cell. Version 1 stores the mono flag.
 */
public class PatternLockItemModel extends Model {
	private String resPath;

	private int state;

	private boolean mono;

	private int colorShader;

	private String maskPathString;

	private int imageFlag;

	public PatternLockItemModel() {
		// Gson calls this no-argument constructor when it reads the class, so version is 1 unless
		// the JSON carries another value. Fields the JSON lacks stay false, 0 or null.
		version = 1;
	}

	public String getResPath() {
		return resPath;
	}

	public void setResPath(String resPath) {
		this.resPath = resPath;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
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

	public String getMaskPathString() {
		return maskPathString;
	}

	public void setMaskPathString(String maskPathString) {
		this.maskPathString = maskPathString;
	}

	public int getImageFlag() {
		return imageFlag;
	}

	public void setImageFlag(int imageFlag) {
		this.imageFlag = imageFlag;
	}
}
