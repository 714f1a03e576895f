/*
 * Forwards each bitmap picked in this sticker list to the sticky menu's applyBitmap, passing the
 * fixed argument 4, by way of LolTabFactory and StickyTabFactory2.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class LolBitmapListener implements BitmapPickListener {
	final LolTabFactory owner;

	LolBitmapListener(LolTabFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onBitmapPicked(Bitmap bitmap) {
		owner.owner.owner.applyBitmap(bitmap, 4);
	}
}
