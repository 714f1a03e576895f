/*
 * After the provider list sync, loads provider fonts into remoteFonts and rebuilds the merged font
 * list.
 */
package com.yy.only.utils;

final class ThirdPartySyncCallback implements FinishCallback {
	final FontManager owner;

	ThirdPartySyncCallback(FontManager fontManager) {
		owner = fontManager;
	}

	@Override
	public final void onFinished() {
		owner.thirdPartyManager.queryFonts(new FontListSyncCallback(owner));
		owner.refreshAll();
	}
}
