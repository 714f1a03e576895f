package com.yy.only.diy.model;

/**
 * A length stored as a fraction of the stage along one axis (0 width, 1 height), so that it can
 * be laid out again on a stage of another size: 270 px on a 1080 px stage is 0.25.
 */
public class LengthModel {
	private int axis;

	private float stageSize;

	private float percent;

	public LengthModel(int axis, float stageSize) {
		this.axis = axis;
		this.stageSize = stageSize;
	}

	public void setPx(float px) {
		// A zero stage size gives 0 instead of an infinite or NaN fraction.
		percent = stageSize == 0 ? 0 : px / stageSize;
	}

	public float getPercent() {
		// 0 until setPx is called.
		return percent;
	}
}
