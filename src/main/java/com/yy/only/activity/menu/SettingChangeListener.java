package com.yy.only.activity.menu;

import com.yy.only.view.IndexSelectListener;

/**
 * Applies the chosen colour to the background, then shows the stored colour, which may differ
 * from the one chosen.
 */
final class SettingChangeListener implements IndexSelectListener {
	final BackgroundMenu owner;

	SettingChangeListener(BackgroundMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onIndexSelected(int index) {
		owner.activity.getDiyController().getBackgroundElement().fillColor(index);
		owner.colorBar.setSelectedColor(owner.activity.getDiyController().getBackgroundElement().getBackgroundColor());
	}
}
