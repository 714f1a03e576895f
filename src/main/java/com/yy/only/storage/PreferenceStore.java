/*
 * Every accessor fetches the app's default preferences again through prefs(); reads return the
 * caller's fallback for a missing key, and each put edits one key and saves it with apply, which
 * updates the in-memory values at once and writes to disk in the background.
 */
package com.yy.only.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.yy.only.common.OnlyApplication;

/**
 * Static access to the app's default SharedPreferences.
 */
public final class PreferenceStore {
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(OnlyApplication.getInstance());
	}

	public static String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static void putString(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	/**
	 * Unlike the other getters this takes no fallback: an unset key reads as 0.
	 */
	public static int getInt(String key) {
		return prefs().getInt(key, 0);
	}

	public static void putInt(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}

	public static long getLong(String key, long defValue) {
		return prefs().getLong(key, defValue);
	}

	public static void putLong(String key, long value) {
		prefs().edit().putLong(key, value).apply();
	}

	/**
	 * Gives a switch its default value; a value already stored (the user's choice) is kept.
	 */
	public static void putSwitch(String key, boolean defValue) {
		// contains is true for a stored false as well, so a switch the user turned off is not set
		// back to its default.
		if (!prefs().contains(key)) {
			putBoolean(key, defValue);
		}
	}
}
