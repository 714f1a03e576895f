package com.yy.only.report;

import android.content.Context;


import java.util.HashMap;
import java.util.Map;

/**
 * Reports what users do with themes to the analytics agent, each event with the theme id.
 */
public final class ReportManager {
	private static ReportManager instance;

	public static synchronized ReportManager getInstance() {
		if (instance == null) {
			instance = new ReportManager();
		}
		return instance;
	}

	/**
	 * context is not used; AppReporter takes the application context. With a null key only
	 * theme_id is sent, and a key of "theme_id" would replace the id.
	 */
	private static void reportTheme(Context context, String eventId, String themeId, String key,
			String value) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("theme_id", themeId);
		if (key != null) {
			attributes.put(key, value);
		}
		AppReporter.reportEvent(eventId, attributes);
	}

	public void reportUnlock(Context context, String themeId) {
		reportTheme(context, "theme_unlock", themeId, null, null);
	}

	public void reportThemeUse(Context context, String themeId) {
		reportTheme(context, "theme_use", themeId, null, null);
	}

	public void reportThemeSelected(Context context, String themeId) {
		reportTheme(context, "theme_selected", themeId, null, null);
	}

	/**
	 * The count of edits made in one session of the named editor.
	 */
	public void reportDiyCount(Context context, String diyName, int count) {
		// No theme_id here; count goes as the event's value, so 3 edits report value 3.
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("diy_name", diyName);
		AppReporter.reportEvent("diy_count", count, attributes);
	}

	/**
	 * A share of the theme through the named platform (or a snapshot or an upload).
	 */
	public void recordShare(Context context, String themeId, String platform) {
		// A null platform still adds the key, with a null value.
		reportTheme(context, "theme_share", themeId, "platform", platform);
	}

	public void recordDismiss(Context context, String themeId) {
		reportTheme(context, "theme_share_dismiss", themeId, null, null);
	}
}
