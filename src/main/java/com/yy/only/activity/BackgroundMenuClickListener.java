/*
 * Click handler that sends each tap to the toolbar controller's background toggle, which opens or
 * closes the background menu.
 */
package com.yy.only.activity;

import android.view.View;

final class BackgroundMenuClickListener implements View.OnClickListener {
	final ToolbarController controller;

	BackgroundMenuClickListener(ToolbarController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.toggleBackgroundMenu();
	}
}
