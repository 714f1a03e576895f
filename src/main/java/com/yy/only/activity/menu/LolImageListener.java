/*
 * Forwards every bitmap picked in its list, null included, to the menu reached through its factory
 * with the argument 4.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class LolImageListener implements BitmapPickListener {

	private final ShapeTabLolFactory owner;

	LolImageListener(ShapeTabLolFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onBitmapPicked(Bitmap bitmap) {
		owner.owner.applyBitmap(bitmap, 4);
	}

}
