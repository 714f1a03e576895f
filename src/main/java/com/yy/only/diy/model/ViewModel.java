/*
 * Base of the element models that place a view: translation, offset, width and height as
 * LengthModel values, plus rotation and scale on each axis. Subclasses pass their element type up
 * to ElementModel.
 */
package com.yy.only.diy.model;

/**
 * The placement of an element's view on the stage, filled and applied by ViewModelMapper.
 */
public class ViewModel extends ElementModel {
	private LengthModel translationX;

	private LengthModel translationY;

	private LengthModel offsetX;

	private LengthModel offsetY;

	private LengthModel width;

	private LengthModel height;

	private float rotation;

	/**
	 * Scales start at 1, the identity, while the LengthModel fields start null until set.
	 */
	private float scaleX = 1;

	private float scaleY = 1;

	/**
	 * The sticker, text and lock models pass fixed types here, while PluginElementModel passes the
	 * type its caller gives.
	 */
	public ViewModel(int elementType) {
		super(elementType);
	}

	public LengthModel getTranslationX() {
		return translationX;
	}

	public void setTranslationX(LengthModel translationX) {
		this.translationX = translationX;
	}

	public LengthModel getTranslationY() {
		return translationY;
	}

	public void setTranslationY(LengthModel translationY) {
		this.translationY = translationY;
	}

	public LengthModel getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(LengthModel offsetX) {
		this.offsetX = offsetX;
	}

	public LengthModel getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(LengthModel offsetY) {
		this.offsetY = offsetY;
	}

	public void setWidth(LengthModel width) {
		this.width = width;
	}

	public void setHeight(LengthModel height) {
		this.height = height;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}
}
