/*
 * Package-private holder for one lock image's state: its bitmaps, mask path, bounds and string,
 * mask bitmap, position, color index, shader color and border settings. setPosition sets both
 * coordinates together.
 */
package com.yy.only.diy.element.lock;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;

final class LockImageState {

	Bitmap sourceBitmap;
	Bitmap overlayBitmap;
	Bitmap destBitmap;
	boolean masked;
	Path maskPath;
	RectF maskBounds;
	String maskPathString;
	Bitmap maskBitmap;
	float positionX;
	float positionY;
	int colorIndex = 0;
	int shaderColor = 0;
	boolean hasBorder = false;
	int borderColor = 0;

	public final void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}
}
