/*
 * Holds the drag lock's saved values under element type 38, split into a source set and a dest
 * set. Each source field has a dest twin of the same type, and the accessors copy values in and
 * out without checks. The constructor sets only the type, so version stays at Model's 0. Every
 * field keeps its Java default of null, false or 0 until a setter runs.
 */
package com.yy.only.diy.model;

/**
 * Saved state of the drag lock (type 38): the image dragged (source) and its target (dest).
 */
public class DragLockElementModel extends ViewModel {
	/**
	 * These stay null until set, and so do destImagePath and both mask path strings.
	 */
	private String sourceImagePath;

	private String destImagePath;

	/**
	 * The getters for the two mono flags are isSourceImageMono and isDestImageMono, while the
	 * setters keep the field names.
	 */
	private boolean sourceImageIsMono;

	private boolean destImageIsMono;

	private int sourceShaderColor;

	private int destShaderColor;

	/**
	 * A ratio that is never written reads back as 0.
	 */
	private float sourceSizeRatio;

	private float destSizeRatio;

	/**
	 * The source flag, mask path, border width, border colour and multi colour mirror the dest
	 * group below them one for one.
	 */
	private int sourceImageFlag;

	private String sourceMaskPathString;

	private float sourceBorderWidth;

	private int sourceBorderColor;

	private int sourceMultiColor;

	private int destImageFlag;

	private String destMaskPathString;

	private float destBorderWidth;

	private int destBorderColor;

	private int destMultiColor;

	public DragLockElementModel() {
		super(38);
	}

	public String getSourceImagePath() {
		return sourceImagePath;
	}

	public void setSourceImagePath(String sourceImagePath) {
		this.sourceImagePath = sourceImagePath;
	}

	public String getDestImagePath() {
		return destImagePath;
	}

	public void setDestImagePath(String destImagePath) {
		this.destImagePath = destImagePath;
	}

	public boolean isSourceImageMono() {
		return sourceImageIsMono;
	}

	public void setSourceImageIsMono(boolean sourceImageIsMono) {
		this.sourceImageIsMono = sourceImageIsMono;
	}

	public boolean isDestImageMono() {
		return destImageIsMono;
	}

	public void setDestImageIsMono(boolean destImageIsMono) {
		this.destImageIsMono = destImageIsMono;
	}

	public int getSourceShaderColor() {
		return sourceShaderColor;
	}

	public void setSourceShaderColor(int sourceShaderColor) {
		this.sourceShaderColor = sourceShaderColor;
	}

	public int getDestShaderColor() {
		return destShaderColor;
	}

	public void setDestShaderColor(int destShaderColor) {
		this.destShaderColor = destShaderColor;
	}

	public float getSourceSizeRatio() {
		return sourceSizeRatio;
	}

	public void setSourceSizeRatio(float sourceSizeRatio) {
		this.sourceSizeRatio = sourceSizeRatio;
	}

	public float getDestSizeRatio() {
		return destSizeRatio;
	}

	public void setDestSizeRatio(float destSizeRatio) {
		this.destSizeRatio = destSizeRatio;
	}

	public int getSourceImageFlag() {
		return sourceImageFlag;
	}

	public void setSourceImageFlag(int sourceImageFlag) {
		this.sourceImageFlag = sourceImageFlag;
	}

	public String getSourceMaskPathString() {
		return sourceMaskPathString;
	}

	public void setSourceMaskPathString(String sourceMaskPathString) {
		this.sourceMaskPathString = sourceMaskPathString;
	}

	public float getSourceBorderWidth() {
		return sourceBorderWidth;
	}

	public void setSourceBorderWidth(float sourceBorderWidth) {
		this.sourceBorderWidth = sourceBorderWidth;
	}

	public int getSourceBorderColor() {
		return sourceBorderColor;
	}

	public void setSourceBorderColor(int sourceBorderColor) {
		this.sourceBorderColor = sourceBorderColor;
	}

	public int getSourceMultiColor() {
		return sourceMultiColor;
	}

	public void setSourceMultiColor(int sourceMultiColor) {
		this.sourceMultiColor = sourceMultiColor;
	}

	public int getDestImageFlag() {
		return destImageFlag;
	}

	public void setDestImageFlag(int destImageFlag) {
		this.destImageFlag = destImageFlag;
	}

	public String getDestMaskPathString() {
		return destMaskPathString;
	}

	public void setDestMaskPathString(String destMaskPathString) {
		this.destMaskPathString = destMaskPathString;
	}

	public float getDestBorderWidth() {
		return destBorderWidth;
	}

	public void setDestBorderWidth(float destBorderWidth) {
		this.destBorderWidth = destBorderWidth;
	}

	public int getDestBorderColor() {
		return destBorderColor;
	}

	public void setDestBorderColor(int destBorderColor) {
		this.destBorderColor = destBorderColor;
	}

	public int getDestMultiColor() {
		return destMultiColor;
	}

	public void setDestMultiColor(int destMultiColor) {
		this.destMultiColor = destMultiColor;
	}
}
