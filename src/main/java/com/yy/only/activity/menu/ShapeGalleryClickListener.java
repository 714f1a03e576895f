/*
 * Sends taps on the gallery button to the shape menu's pickImage.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class ShapeGalleryClickListener implements View.OnClickListener {
	private final ShapeElementMenu owner;

	ShapeGalleryClickListener(ShapeElementMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.pickImage();
	}
}
