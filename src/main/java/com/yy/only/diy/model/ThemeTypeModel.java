package com.yy.only.diy.model;

/**
 * A theme category: its type code, name and icon.
 */
public class ThemeTypeModel {
	private int typeCode;

	private String typeName;

	private String typeIconUrl;

	/**
	 * Whether the server shows this type in the list.
	 */
	private boolean visible = true;

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeIconUrl() {
		return typeIconUrl;
	}

	public void setTypeIconUrl(String typeIconUrl) {
		this.typeIconUrl = typeIconUrl;
	}

	/**
	 * The field starts true, so data that leaves the flag out still lists the type.
	 */
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
