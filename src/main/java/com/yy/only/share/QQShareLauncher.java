/*
 * Starts QQShareActivity with share type 0 and the theme id and share code as extras. A null
 * themeId or context starts nothing. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
 */
package com.yy.only.share;

import android.content.Context;
import android.content.Intent;

public final class QQShareLauncher {

    /**
     * 分享主题图片
     * @param themeId 主题的id
     * @param shareCode 分享口令
     */
    public static void launchQQShare(Context context, String themeId, String shareCode) {
        if (themeId != null && context != null) {
            Intent intent = new Intent(context, QQShareActivity.class);
            intent.putExtra("KEY_SHARE_TYPE", 0);
            intent.putExtra("KEY_THEME_ID", themeId);
            intent.putExtra("KEY_FETCH_CODE", shareCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
