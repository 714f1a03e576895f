/*
 * Does the delayed save posted by FontManager.scheduleSave: snapshots the FontInfo of localFonts
 * and remoteFonts into a TypefaceResponse and writes it as JSON to the index preference that
 * loadFonts reads.
 */
package com.yy.only.utils;

import com.google.gson.Gson;
import com.yy.only.storage.PreferenceStore;

final class RefreshRunnable implements Runnable {
	final FontManager owner;

	RefreshRunnable(FontManager fontManager) {
		owner = fontManager;
	}

	@Override
	public final void run() {
		Gson gson = new Gson();
		String json;
		String jsonTypefaceIndex;
		TypefaceResponse response = new TypefaceResponse();
		response.appTypefaces = new FontInfo[owner.localFonts.size()];

		for (int i = 0; i < owner.localFonts.size(); ++i) {
			response.appTypefaces[i] = owner.localFonts.get(i).info;
		}

		response.thirdPartyTypefaces = new FontInfo[owner.remoteFonts.size()];
		for (int i = 0; i < owner.remoteFonts.size(); ++i) {
			response.thirdPartyTypefaces[i] = owner.remoteFonts.get(i).info;
		}

		json = gson.toJson(response, TypefaceResponse.class);
		jsonTypefaceIndex = json;
		PreferenceStore.putString("PREFS_KEY_TYPEFACE_INDEXER_JSON", jsonTypefaceIndex);
		// Cleared last, so any change from now on schedules another save.
		owner.savePending = false;
	}
}
