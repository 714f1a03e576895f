package com.yy.only.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.yy.only.common.OnlyApplication;

/**
 * Static access to the app's default SharedPreferences. Both name styles are kept: get/put by
 * value type, and getBoolean/putBoolean and the like.
 */
public final class PreferenceStore {
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(OnlyApplication.getInstance());
	}

	public static String get(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static boolean get(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static long get(String key, long defValue) {
		return prefs().getLong(key, defValue);
	}

	public static int get(String key) {
		return prefs().getInt(key, 0);
	}

	public static void put(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public static void put(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	public static void put(String key, long value) {
		prefs().edit().putLong(key, value).apply();
	}

	public static void put(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}

	public static String getString(String key, String defValue) {
		return get(key, defValue);
	}

	public static void putString(String key, String value) {
		put(key, value);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return get(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		put(key, value);
	}

	public static int getInt(String key) {
		return get(key);
	}

	public static void putInt(String key, int value) {
		put(key, value);
	}

	public static long getLong(String key, long defValue) {
		return get(key, defValue);
	}

	public static void putLong(String key, long value) {
		put(key, value);
	}

	/**
	 * Gives a switch its default value; a value already stored (the user's choice) is kept.
	 */
	public static void putSwitch(String key, boolean defValue) {
		if (!prefs().contains(key)) {
			put(key, defValue);
		}
	}
}
