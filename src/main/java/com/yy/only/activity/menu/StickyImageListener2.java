/*
 * Cartoon list pick handler. It passes the picked bitmap to StickyEditMenu.applyBitmap with style
 * 1, going up through the two tab factories to the menu.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapPickListener;

final class StickyImageListener2 implements BitmapPickListener
{
	final StickyCartoonTabFactory menu;

	StickyImageListener2(StickyCartoonTabFactory menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onBitmapPicked(Bitmap bitmap)
	{
		menu.menu.menu.applyBitmap(bitmap, 1);
	}
}
