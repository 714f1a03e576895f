/*
 * Forwards each bitmap picked in this sticker list to the sticky menu's applyBitmap, passing the
 * fixed argument 1.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class CartoonBitmapListener implements BitmapPickListener {
	final CartoonTabFactory owner;

	CartoonBitmapListener(CartoonTabFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onBitmapPicked(Bitmap bitmap) {
		// owner.owner.owner leads from CartoonTabFactory through StickyTabFactory2 to the
		// StickyMenu.
		owner.owner.owner.applyBitmap(bitmap, 1);
	}
}
