/*
 * Click handler that sends each tap to the toolbar controller's sticky toggle, which opens the
 * gallery menu.
 */
package com.yy.only.activity;

import android.view.View;

final class StickyMenuClickListener implements View.OnClickListener {
	final ToolbarController controller;

	StickyMenuClickListener(ToolbarController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.toggleStickyMenu();
	}
}
