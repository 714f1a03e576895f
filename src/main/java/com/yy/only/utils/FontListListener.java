/*
 * Handles the response of the font-list request made by FontManager.requestFontList. The JSON is
 * parsed into FontModel entries, and each becomes a TypefaceState that replaces localFonts,
 * keeping the version and file path of any font with the same id already in allFonts. b() then
 * blocks further list fetches until enableListRefresh, and runs and clears every pending callback.
 */
package com.yy.only.utils;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.diy.model.FontModel;
import com.yy.only.remote.ServerApi;

import java.util.ArrayList;

import org.json.JSONObject;

final class FontListListener
extends com.duowan.mobile.netroid.p {
	final FontManager owner;

	FontListListener(FontManager fontManager) {
		owner = fontManager;
	}

	@Override
	public final void a(Object value) {
		JSONObject jsonArr = (JSONObject)value;
		ArrayList<FontModel> fonts = ServerApi.parseFontList(jsonArr);
		ArrayList<TypefaceState> typefaces = new ArrayList<TypefaceState>();

		// An empty parse leaves the current localFonts untouched instead of wiping them.
		if (!fonts.isEmpty()) {
			owner.localFonts.clear();
			for (FontModel font : fonts) {
				TypefaceState item = new TypefaceState(owner);
				item.info.id = font.getId();
				item.info.name = font.getName();
				item.info.thumbnailUrl = font.getThumbUrl();
				item.info.downloadUrl = font.getDownloadUrl();
				item.info.size = font.getSize();
				// Default path by id; the loop below overwrites it when the font is already known.
				item.info.filePath = FontManager.fontPath(item.info.id);

				for (TypefaceState localFont : owner.allFonts) {
					if (localFont.info.id == item.info.id) {
						item.info.version = localFont.info.version;
						item.info.filePath = localFont.info.filePath;
						break;
					}
				}

				typefaces.add(item);
			}

			owner.localFonts.addAll(typefaces);
			// Rebuilds allFonts, schedules a save and notifies listeners.
			owner.refreshAll();
		}
	}

	@Override
	public final void a(NetroidError error) {
		String errorInfo = error == null ? "" : "" + error.getMessage();
		Log.i("typeface manager", errorInfo);
	}

	@Override
	public final void b() {
		// While false, requestFontList posts callbacks straight back instead of fetching again.
		owner.listReady = false;
		Log.i("typeface manager", "update list finish");

		for (FinishCallback2 callback2 : owner.pendingListCallbacks) {
			callback2.onFinish();
		}

		owner.pendingListCallbacks.clear();
	}
}
