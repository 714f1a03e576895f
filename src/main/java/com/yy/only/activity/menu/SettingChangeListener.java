package com.yy.only.activity.menu;

import com.yy.only.view.IndexSelectListener;

/**
 * Applies the chosen index to the current setting, then shows the stored index, which may differ
 * from the one chosen.
 */
final class SettingChangeListener implements IndexSelectListener {
	final BackgroundMenu owner;

	SettingChangeListener(BackgroundMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onIndexSelected(int index) {
		owner.activity.getDiyController().getCurrentSetting().setIndex(index);
		owner.indexSelector.setIndex(owner.activity.getDiyController().getCurrentSetting().getIndex());
	}
}
