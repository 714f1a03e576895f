/*
 * Dismisses the activity's popupWindow when a menu item is selected, relying on
 * SettingMenuClickListener having created the popup.
 */
package com.yy.only.activity;

final class SettingMenuDismissListener implements SettingMenuListener {
	final SettingMenuClickListener menuListener;

	SettingMenuDismissListener(SettingMenuClickListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public final void onSelected() {
		menuListener.activity.popupWindow.dismiss();
	}

}
