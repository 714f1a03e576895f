/*
 * Opens the sticky menu's image picker when the gallery button in the sticker tab is clicked.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class StickyGalleryClickListener implements View.OnClickListener {
	final StickyTabFactory2 owner;

	StickyGalleryClickListener(StickyTabFactory2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.owner.pickImage();
	}
}
