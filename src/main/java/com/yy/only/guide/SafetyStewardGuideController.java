package com.yy.only.guide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yy.only.activity.TransparentGuideAcivity;
import com.yy.only.common.OnlyApplication;
import com.yy.only.storage.PreferenceStore;

/**
 * Guides the user through the settings a security app needs before the lock screen can show.
 * init finds the first installed security app of the blacklist; the guide opens its settings
 * and counts as done from then on.
 */
public final class SafetyStewardGuideController {
	/**
	 * Its names match the device strings in BLACK_LIST.
	 */
	public enum Device {
		DEVICE_MIUI
	}

	// package name, app name, device of each blacklisted security app
	private static final String[][] BLACK_LIST = {
			{ "com.miui.securitycenter", "MIUI Security Center", "DEVICE_MIUI" },
	};

	/**
	 * Null before init and when no listed app is installed; then isAllSet is true and showGuide
	 * only sets the flag. A later init that finds nothing keeps the previous entity.
	 */
	private static BlackListEntity blackListEntity;

	public static void init() {
		PackageManager pm = OnlyApplication.getInstance().getPackageManager();
		// The first installed entry wins; later entries are not checked.
		for (String[] entry : BLACK_LIST) {
			try {
				// Throws NameNotFoundException when the package is absent, which moves on to the
				// next entry.
				PackageInfo info = pm.getPackageInfo(entry[0], 0);
				blackListEntity = new BlackListEntity(entry[0], entry[1], entry[2]);
				blackListEntity.setVersion(new BlackListEntity.Version(info.versionName));
				return;
			} catch (PackageManager.NameNotFoundException e) {
				// not installed
			}
		}
	}

	public static BlackListEntity getBlackListEntity() {
		return blackListEntity;
	}

	/**
	 * True when no security app stands in the way, or the user went through its guide.
	 */
	public static boolean isAllSet() {
		return blackListEntity == null || PreferenceStore.getBoolean("KEY_SAFETY_STEWARD_GUIDE_DONE", false);
	}

	/**
	 * True when the system lock is taken care of: the app turns it off by itself.
	 */
	public static boolean isSystemAllSet() {
		// Defaults to true when the preference was never written.
		return PreferenceStore.getBoolean("PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", true);
	}

	/**
	 * Opens the security app with the see-through guide over it, where the user lets the lock
	 * screen through; the request code tells where the guide was opened from.
	 */
	public static void showGuide(int requestCode) {
		Context context = OnlyApplication.getInstance();
		if (blackListEntity != null) {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(blackListEntity.getPackageName());
			// Null when the app has no launcher activity; then nothing opens, yet the guide still
			// counts as done.
			if (intent != null) {
				// NEW_TASK is needed because the context is the application, not an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				// Started after the security app so the guide lands on top of it.
				context.startActivity(new Intent(context, TransparentGuideAcivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
		// Set even when nothing was opened, so the guide is not offered again.
		PreferenceStore.putBoolean("KEY_SAFETY_STEWARD_GUIDE_DONE", true);
	}
}
