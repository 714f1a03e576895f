/*
 * Replaces FontManager's remoteFonts with one TypefaceState per reported FontInfo, where a null
 * list gives an empty set, then rebuilds the merged font list through refreshAll.
 */
package com.yy.only.utils;

import java.util.List;

final class FontListSyncCallback implements FontListCallback {
	final FontManager owner;

	FontListSyncCallback(FontManager fontManager) {
		owner = fontManager;
	}

	@Override
	public final void onFontsLoaded(List<FontInfo> appTypefaces) {
		owner.remoteFonts.clear();
		if (appTypefaces != null) {
			for (FontInfo item : appTypefaces) {
				TypefaceState state = new TypefaceState(owner);
				state.info = item;
				owner.remoteFonts.add(state);
			}
		}
		owner.refreshAll();
	}
}
