/*
 * Click handler that sends each tap to the toolbar controller's lock toggle.
 */
package com.yy.only.activity;

import android.view.View;

final class LockMenuClickListener implements View.OnClickListener {
	final ToolbarController controller;

	LockMenuClickListener(ToolbarController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.toggleLockMenu();
	}
}
