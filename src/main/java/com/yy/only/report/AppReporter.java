package com.yy.only.report;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.ad.model.AppModel;
import com.yy.only.common.OnlyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports app-wide events to the analytics agent.
 */
public final class AppReporter {
	public static void reportEvent(String eventId, Map<String, String> attributes) {
		// A value of 1 makes the event a plain count.
		reportEvent(eventId, 1, attributes);
	}

	public static void reportEvent(String eventId, int value, Map<String, String> attributes) {
		MobclickAgent.onEventValue(OnlyApplication.getInstance(), eventId, attributes, value);
	}

	/**
	 * A download of an offered app, by its package name.
	 */
	public static void reportDownload(AppModel app) {
		Map<String, String> attributes = new HashMap<String, String>();
		// Downloads are told apart only by package name, so two offers of one package count
		// together.
		attributes.put("package_name", app.getPackageName());
		reportEvent("download_app", attributes);
	}
}
