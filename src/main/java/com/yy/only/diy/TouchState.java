package com.yy.only.diy;

/**
 * Where a touch lands on an element frame: NONE on the content, PIVOT on the rotate/scale handle.
 */
public final class TouchState {
	/**
	 * Plain int constants; getTouchState returns one of these two.
	 */
	public static final int NONE = 0;

	public static final int PIVOT = 1;
}
