package com.yy.only.diy.model;

/**
 * The saved state every stage element shares: its type code (the one its constructor gives), its
 * id on the stage and whether the user may edit it.
 */
public class ElementModel extends Model {
	private int elementType;

	/**
	 * -1 means no id has been assigned on a stage yet.
	 */
	private int elementId = -1;

	/**
	 * Elements are editable unless turned off.
	 */
	private boolean diyEnabled = true;

	public ElementModel(int elementType) {
		// The type is fixed here. There is no setter.
		this.elementType = elementType;
	}

	public int getElementType() {
		return elementType;
	}

	public int getElementId() {
		return elementId;
	}

	public void setElementId(int elementId) {
		this.elementId = elementId;
	}

	public boolean isDiyEnabled() {
		return diyEnabled;
	}

	public void setDiyEnabled(boolean diyEnabled) {
		this.diyEnabled = diyEnabled;
	}
}
