/*
 * Starts WeChatShareActivity in a new task with intent extras for the scene and the share type.
 * Type 0 is a theme share carrying a theme id and fetch code; type 1 is a web share carrying a
 * title, description and URL. When a required argument is null, nothing is started and no error is
 * raised.
 */
package com.yy.only.share;

import android.content.Context;
import android.content.Intent;

public final class WeChatShareLauncher {

	/**
	 * Scene values sent as the KEY_SCENE extra.
	 */
	public static int SCENE_SESSION = 0;
	public static int SCENE_TIMELINE = 1;

	/**
	 * Requires themeId and context. fetchCode is put even when null, while imageUrl is added only
	 * when non-null.
	 */
	public static void launchThemeShare(Context context, int scene, String themeId, String imageUrl, String fetchCode) {
		if (themeId != null && context != null) {
			Intent intent = new Intent(context, WeChatShareActivity.class);
			intent.putExtra("KEY_SCENE", scene);
			intent.putExtra("KEY_SHARE_TYPE", 0);
			intent.putExtra("KEY_THEME_ID", themeId);
			intent.putExtra("KEY_FETCH_CODE", fetchCode);

			if (imageUrl != null) {
				intent.putExtra("KEY_IMAGE_URL", imageUrl);
			}

			// FLAG_ACTIVITY_NEW_TASK allows starting the activity from a context that is not an
			// activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public static void launchWebShare(Context context, int scene, String title, String desc, String url) {
		// All four arguments must be non-null, or nothing is launched.
		if (context != null && title != null && desc != null && url != null) {
			Intent intent = new Intent(context, WeChatShareActivity.class);
			intent.putExtra("KEY_SCENE", scene);
			intent.putExtra("KEY_SHARE_TYPE", 1);
			intent.putExtra("KEY_SHARE_TITLE", title);
			intent.putExtra("KEY_SHARE_DESP", desc);
			intent.putExtra("KEY_SHARE_URL", url);

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
