/*
 * Click handler that sends each tap to the toolbar controller's plugin menu toggle.
 */
package com.yy.only.activity;

import android.view.View;

final class PluginMenuClickListener implements View.OnClickListener {
	final ToolbarController controller;

	PluginMenuClickListener(ToolbarController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.togglePluginMenu();
	}
}
