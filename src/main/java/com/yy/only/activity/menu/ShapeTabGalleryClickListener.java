/*
 * A click asks the owning shape tab menu to pick an image through pickImage.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class ShapeTabGalleryClickListener implements View.OnClickListener {
	private final ShapeTabMenu owner;

	ShapeTabGalleryClickListener(ShapeTabMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.pickImage();
	}
}
