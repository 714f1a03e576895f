package com.yy.only.diy;

/**
 * Gesture modes of DiyLayout: NONE for taps and drags, PIVOT while the pivot handle rotates and
 * scales the active element.
 */
public final class EditMode {
	/**
	 * Plain int constants rather than an enum; the values match TouchState's.
	 */
	public static final int NONE = 0;

	public static final int PIVOT = 1;
}
