/*
 * MATCHER maps THEME_URI and THEME_IDS_URI to the tables of theme.db, and each call runs straight
 * on SQLite with the caller's projection, selection and sort order. Writes then notify
 * OBSERVER_URI rather than the uri that changed, so observers must register there to hear of
 * changes; queries notify nothing. The helper is created in onCreate, and it opens the database
 * only on the first read or write.
 */
package com.yy.only.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The themes of this device in SQLite: the theme table holds each theme (its id and its JSON,
 * see StageStorage), the theme-id table the ids of the themes made here. Every change is
 * announced on OBSERVER_URI.
 */
public final class ThemeProvider extends ContentProvider {
	public static final String AUTHORITY = "com.yy.only.storage.ThemeProvider";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

	public static final Uri THEME_URI = Uri.withAppendedPath(CONTENT_URI, "theme");

	public static final Uri THEME_IDS_URI = Uri.withAppendedPath(CONTENT_URI, "theme_ids");

	public static final Uri OBSERVER_URI = Uri.withAppendedPath(CONTENT_URI, "observer");

	/**
	 * Only the codes 1 and 2 are registered, so any other uri, CONTENT_URI and OBSERVER_URI
	 * included, makes table() throw IllegalArgumentException.
	 */
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI(AUTHORITY, "theme", 1);
		MATCHER.addURI(AUTHORITY, "theme_ids", 2);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new DatabaseHelper(getContext());
		return true;
	}

	private static String table(Uri uri) {
		switch (MATCHER.match(uri)) {
			case 1:
				return "theme";
			case 2:
				return "theme_ids";
			default:
				throw new IllegalArgumentException("Unknown uri: " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * A row with an id already stored replaces the old one.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// CONFLICT_REPLACE works on the theme_id primary key: inserting the same id twice leaves
		// one row holding the second values. A failed insert returns -1, which becomes a null Uri.
		long rowId = helper.getWritableDatabase().insertWithOnConflict(table(uri), null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		// The change is announced even when the insert failed.
		notifyChange();
		return rowId < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(rowId));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// A null selection deletes every row of the table.
		int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
		notifyChange();
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
		notifyChange();
		return count;
	}

	private void notifyChange() {
		// Passing no observer means no registered observer is left out of the notification.
		getContext().getContentResolver().notifyChange(OBSERVER_URI, null);
	}

	private static final class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			// Version 1; onUpgrade is empty, so raising this number would leave the existing
			// tables as they are.
			super(context, "theme.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// theme_id is the primary key of both tables, which is what the replace on insert keys
			// on.
			db.execSQL("CREATE TABLE theme (theme_id TEXT PRIMARY KEY, data TEXT)");
			db.execSQL("CREATE TABLE theme_ids (theme_id TEXT PRIMARY KEY)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
