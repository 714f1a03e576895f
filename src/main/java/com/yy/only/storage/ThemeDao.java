/*
 * Each theme becomes a row of its theme_id and its JSON, and back again; all calls go through the
 * content resolver to whatever uri the caller passes. The selections match on theme_id, and
 * saveTheme and updateTheme also write a data column, so the uri has to name a table that has both
 * columns.
 */
package com.yy.only.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.yy.only.diy.model.ThemeModel;

import java.util.ArrayList;

/**
 * Theme rows through ThemeProvider: a theme row holds the theme's JSON (StageStorage.toJson)
 * under its id.
 */
public final class ThemeDao {
	private static ContentValues toValues(ThemeModel theme) {
		ContentValues values = new ContentValues();
		values.put("theme_id", theme.themeID);
		values.put("data", StageStorage.toJson(theme));
		return values;
	}

	/**
	 * Inserts the theme, replacing a row of the same id.
	 */
	public static void saveTheme(Context context, Uri uri, ThemeModel theme) {
		context.getContentResolver().insert(uri, toValues(theme));
	}

	/**
	 * Returns false when no row of this id exists.
	 */
	public static boolean updateTheme(Context context, Uri uri, ThemeModel theme) {
		// update returns the number of rows changed; theme_id is the primary key in
		// ThemeProvider's tables, so there the count is 0 or 1.
		return context.getContentResolver().update(uri, toValues(theme), "theme_id=?",
				new String[] { theme.themeID }) > 0;
	}

	public static ThemeModel queryTheme(Context context, Uri uri, String id) {
		ThemeModel theme = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "data" }, "theme_id=?",
				new String[] { id }, null);
		if (cursor != null) {
			// Only the first row is read. The result is null when nothing matches and also when
			// the resolver returns no cursor.
			if (cursor.moveToFirst()) {
				theme = StageStorage.fromJson(cursor.getString(0));
			}
			cursor.close();
		}
		return theme;
	}

	public static ArrayList<String> queryThemeIds(Context context, Uri uri) {
		ArrayList<String> ids = new ArrayList<String>();
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "theme_id" }, null, null,
				null);
		if (cursor != null) {
			// moveToNext starts before the first row and visits each row once, so an empty table
			// gives an empty list.
			while (cursor.moveToNext()) {
				ids.add(cursor.getString(0));
			}
			cursor.close();
		}
		return ids;
	}

	public static int countThemes(Context context, Uri uri) {
		// Counts by loading every id rather than running a count query; with no rows, or no
		// cursor, the count is 0.
		return queryThemeIds(context, uri).size();
	}
}
