/*
 * Forwards non-null bitmaps picked in the cartoon tab to ShapeElementMenu.applyBitmap with the
 * argument 1, the same value as the list's category; null picks are dropped.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class ShapeCartoonImageListener implements BitmapPickListener {

	private final ShapeCartoonTabFactory owner;

	ShapeCartoonImageListener(ShapeCartoonTabFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onBitmapPicked(Bitmap bitmap) {
		if (bitmap != null) {
			owner.owner.applyBitmap(bitmap, 1);
		}
	}
}
