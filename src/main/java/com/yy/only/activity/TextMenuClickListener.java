/*
 * Click handler that sends each tap to the toolbar controller's text toggle, which adds a text
 * element.
 */
package com.yy.only.activity;

import android.view.View;

final class TextMenuClickListener implements View.OnClickListener {
	final ToolbarController controller;

	TextMenuClickListener(ToolbarController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.toggleTextMenu();
	}
}
