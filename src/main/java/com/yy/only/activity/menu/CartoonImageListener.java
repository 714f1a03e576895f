/*
 * Forwards each non-null bitmap picked in its list to the menu reached through its factory, always
 * with the argument 1; null picks are ignored.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class CartoonImageListener implements BitmapPickListener {

	private final ShapeTabCartoonFactory owner;

	CartoonImageListener(ShapeTabCartoonFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onBitmapPicked(Bitmap bitmap) {
		if (bitmap != null) {
			owner.owner.applyBitmap(bitmap, 1);
		}
	}
}
